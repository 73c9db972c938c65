/*
 * Shows a seven-page weekly food plan based on the user's height, weight and activity intensity.
 * onAttach takes the UserInfo from the host activity, computes the recommended staple portions and
 * energy, and picks the plan shown first (plan 1 when getHisHT or getHisCD is 1). The day pages
 * sit in a ViewPager that stays in step with two RadioGroups: one in the body and one in a header
 * that appears once scrolling passes the tab bar. A popup lets the user change height, weight and
 * intensity through picker popups. Confirming recomputes the values and rebuilds the pager's pages
 * through refreshFragment.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.util.BodyMetricsUtils;
import com.he.chronicmanagement.util.DensityUtils;
import com.he.chronicmanagement.view.DoublePickerPopup;
import com.he.chronicmanagement.view.EnergyView;

import java.util.ArrayList;
import java.util.List;

public class FoodPlanShowFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {
	private View view;
	private TextView tv_zhushi, leftTab, rightTab;
	private TextView titleLeftTab, titleRightTab;
	private TextView mediterraneanPlanNote, titleMediterraneanPlanNote;
	private TextView foodPlanTipsTextView;
	private LinearLayout layoutTab, title_recom,titleTabLayout;
	ScrollView scrollView;
	private EnergyView energyView;
	private RadioGroup radiogroup_foodplan;
	RadioGroup radiogroup_title;
	private ViewPager viewpager_foodplan;
	/**
	 * Index (0–6) of the selected day page; radioButtonCheck checks the button at this index.
	 */
	int currentIndex = 0;
	/**
	 * One page per day index; each page gets the plan, portions and energy as they were when
	 * initData ran.
	 */
	Fragment[] fragmentList = new Fragment[7];
	/**
	 * Radio ids in page order, so index i in either list matches pager page i.
	 */
	List<Integer> radioButton = new ArrayList<Integer>();
	List<Integer> radioButtonTitle = new ArrayList<Integer>();
	/**
	 * 1 shows the note and tips labelled Mediterranean; 0 shows the DASH tips. foodPlanFlag 1 puts
	 * the Mediterranean plan on the left tab.
	 */
	int currentfoodPlan = 0;
	private int foodPlanFlag = 0;
	
	private FoodPlanPagerAdapter adapter;

	/**
	 * Staple portions is 0 when height or weight is missing. Neither value is recomputed until
	 * refreshFragment calls calculateFoodNumber.
	 */
	float foodNumber;
	int energy;
	private PopupWindow popupWindow;
	private Button btn_pinfobasic_ok;
	TextView text_pinfobasic_height, text_pinfobasic_weight,
			text_pinfobasic_intensity;

	/**
	 * Whole and tenth parts shown first in a picker; for example "65.5" splits into "65" and "5".
	 */
	String num1, num2;
	String tempWeight;
	String tempHeight;
	int lastScrollY;

	UserInfo userinfo;

	/**
	 * Receives an empty message 5 ms after the finger lifts off the scroll view, and the runnable
	 * posted by radioButtonCheck.
	 */
	Handler handler = new PlanScrollHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity implements UserInfoProvider.
		userinfo = ((UserInfoProvider) activity).getUserInfo();
		// A height or weight of 0 means the value was never entered, so the recommendation is
		// skipped for now.
		if (userinfo.getHeight() == 0 || userinfo.getWeight() == 0) {
			foodNumber = 0;
		} else {
			calculateFoodNumber();
		}
		if (userinfo.getHisHT() == 1 || userinfo.getHisCD() == 1) {
			foodPlanFlag = 1;
			currentfoodPlan = 1;
		} else {
			foodPlanFlag = 0;
			currentfoodPlan = 0;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_foodplanshow, container,
				false);
		// Order matters: initData uses the plan chosen in onAttach, initCtrl needs the views, and
		// refreshView must come last because refreshFragment uses the adapter that initCtrl
		// creates.
		initData();
		initViews(view);
		initCtrl();
		refreshView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With height or weight still missing, the edit popup opens by itself one second after
		// resume.
		if(userinfo.getHeight() == 0 || userinfo.getWeight() == 0){
			new Handler().postDelayed(new PlanInfoWindowRunnable(this), 1000);
		}
		// The flag decides which plan's label sits on the left in both tab bars. The note's
		// visibility follows currentfoodPlan in either branch.
		if (foodPlanFlag == 1) {
			leftTab.setText(getResources().getString(
					R.string.stringMediterraneanPlan));
			rightTab.setText(getResources().getString(
					R.string.stringDASHPlan));
			titleLeftTab.setText(getResources().getString(
					R.string.stringMediterraneanPlan));
			titleRightTab.setText(getResources().getString(
					R.string.stringDASHPlan));
			mediterraneanPlanNote.setVisibility(currentfoodPlan == 1 ? View.VISIBLE : View.GONE);
			titleMediterraneanPlanNote.setVisibility(currentfoodPlan == 1 ? View.VISIBLE : View.GONE);
		} else {
			leftTab.setText(getResources().getString(
					R.string.stringDASHPlan));
			rightTab.setText(getResources().getString(
					R.string.stringMediterraneanPlan));
			titleLeftTab.setText(getResources().getString(
					R.string.stringDASHPlan));
			titleRightTab.setText(getResources().getString(
					R.string.stringMediterraneanPlan));
			mediterraneanPlanNote.setVisibility(currentfoodPlan == 1 ? View.VISIBLE : View.GONE);
			titleMediterraneanPlanNote.setVisibility(currentfoodPlan == 1 ? View.VISIBLE : View.GONE);
		}
	}

	private void initData() {
		radioButton.add(R.id.radio0);
		radioButton.add(R.id.radio1);
		radioButton.add(R.id.radio2);
		radioButton.add(R.id.radio3);
		radioButton.add(R.id.radio4);
		radioButton.add(R.id.radio5);
		radioButton.add(R.id.radio6);
		
		radioButtonTitle.add(R.id.radio0_title);
		radioButtonTitle.add(R.id.radio1_title);
		radioButtonTitle.add(R.id.radio2_title);
		radioButtonTitle.add(R.id.radio3_title);
		radioButtonTitle.add(R.id.radio4_title);
		radioButtonTitle.add(R.id.radio5_title);
		radioButtonTitle.add(R.id.radio6_title);
		
		// Each page receives its day index plus the current plan and values.
		for (int i = 0; i < 7; i++) {
			fragmentList[i] = new FoodPlanWeekFragment(i, currentfoodPlan,
					foodNumber, energy);
		}
		
	}

	private void initViews(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		title_recom = (LinearLayout) view.findViewById(R.id.title_recom);
		energyView = (EnergyView) view.findViewById(R.id.foodenergyview);

		layoutTab = (LinearLayout) view.findViewById(R.id.layout_titletab_food);
		titleTabLayout = (LinearLayout) view.findViewById(R.id.title_layout_titletab_food);
		leftTab = (TextView) view.findViewById(R.id.tv_leftTab);
		rightTab = (TextView) view.findViewById(R.id.tv_rightTab);
		titleLeftTab = (TextView) view.findViewById(R.id.title_tv_leftTab);
		titleRightTab = (TextView) view.findViewById(R.id.title_tv_rightTab);
		mediterraneanPlanNote = (TextView) view
				.findViewById(R.id.tv_MediterraneanPlan_note);
		titleMediterraneanPlanNote = (TextView) view
				.findViewById(R.id.title_tv_MediterraneanPlan_note);
		tv_zhushi = (TextView) view.findViewById(R.id.tv_zhushi);

		radiogroup_foodplan = (RadioGroup) view
				.findViewById(R.id.radiogroup_foodplan);
		radiogroup_title = (RadioGroup) view.findViewById(R.id.radiogroup_title);
		viewpager_foodplan = (ViewPager) view.findViewById(R.id.viewpager_foodplan);
		foodPlanTipsTextView = (TextView) view.findViewById(R.id.foodPlanTips);
		
		// Shows the values from onAttach until refreshView recomputes them.
		refreshEnergyProportion();
	}

	private void initCtrl() {
		scrollView.setOnTouchListener(this);
		energyView.setOnClickListener(this);
		
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		
		titleLeftTab.setOnClickListener(this);
		titleRightTab.setOnClickListener(this);
		
		adapter = new FoodPlanPagerAdapter(FoodPlanShowFragment.this, getChildFragmentManager());
		viewpager_foodplan.setAdapter(adapter);
		// Runs before the RadioGroup listeners are attached, so the first check does not trigger
		// PlanRadioPageCheckListener.
		setCurrentPage(currentIndex);
		
        // 使用RadioGroup的监听器来处理按下RadioButton发生的事件
		radiogroup_foodplan.setOnCheckedChangeListener(new PlanRadioPageCheckListener(FoodPlanShowFragment.this));
		radiogroup_title.setOnCheckedChangeListener(new PlanRadioTitleCheckListener(FoodPlanShowFragment.this)); 
		viewpager_foodplan.setOnPageChangeListener(new PlanPageChangeListener(FoodPlanShowFragment.this));
	}
	

	/**
	 * The radio check follows currentIndex, not index, so callers must update currentIndex first;
	 * the argument only moves the pager.
	 */
	final void setCurrentPage(int index){
		radioButtonCheck();
		viewpager_foodplan.setCurrentItem(index);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the energy view opens the popup for re-entering height, weight and intensity.
		case R.id.foodenergyview:
			StatService.onEvent(getActivity(), "personal_foodplan_edit", "饮食方案页面-点击重新测量"); 
			showInfoWindow();
			break;
		case R.id.text_pinfobasic_height:
			showHeightDialog(userinfo.getHeight() + "");
			break;
		case R.id.text_pinfobasic_weight:
			showWeightDialog(userinfo.getWeight() + "");
			break;
		case R.id.text_pinfobasic_intensity:
			showIntensitDialog(userinfo.getIntensity());
			break;
		case R.id.btn_pinfobasic_ok:
			StatService.onEvent(getActivity(), "personal_foodplan_edit_save", "饮食方案页面-点击重新测量-完成"); 
			calculateAndRefresh();
			break;
		case R.id.tv_leftTab:
			onLeftTabClick();
			break;
		case R.id.tv_rightTab:
			onRightTabClick();
			break;
		case R.id.title_tv_leftTab:
			onLeftTabClick();
			break;
		case R.id.title_tv_rightTab:
			onRightTabClick();
			break;
		default:
			break;
		}
	}
	
	private void onLeftTabClick(){
		layoutTab.setBackgroundResource(R.drawable.tab_left_bg);
		titleTabLayout.setBackgroundResource(R.drawable.tab_left_bg);
		leftTab.setTextColor(getResources().getColor(R.color.stringFoodPlanTab));
		rightTab.setTextColor(getResources().getColor(
				R.color.stringTabTitleButtonUnclicked));
		titleLeftTab.setTextColor(getResources().getColor(R.color.stringFoodPlanTab));
		titleRightTab.setTextColor(getResources().getColor(
				R.color.stringTabTitleButtonUnclicked));
		// The left tab always shows plan foodPlanFlag, so selecting it sets currentfoodPlan to the
		// flag. For example, flag 1 has Mediterranean on the left, which gives plan 1.
		if (foodPlanFlag == 1) {
			currentfoodPlan = 1;
		} else {
			currentfoodPlan = 0;
		}
		refreshView();
	}
	
	private void onRightTabClick(){
		layoutTab.setBackgroundResource(R.drawable.tab_right_bg);
		titleTabLayout.setBackgroundResource(R.drawable.tab_right_bg);
		leftTab.setTextColor(getResources().getColor(
				R.color.stringTabTitleButtonUnclicked));
		rightTab.setTextColor(getResources().getColor(R.color.stringFoodPlanTab));
		titleLeftTab.setTextColor(getResources().getColor(
				R.color.stringTabTitleButtonUnclicked));
		titleRightTab.setTextColor(getResources().getColor(R.color.stringFoodPlanTab));
		// The right tab holds the other plan, so the value is the inverse of the flag.
		if (foodPlanFlag == 1) {
			currentfoodPlan = 0;
		} else {
			currentfoodPlan = 1;
		}
		refreshView();
	}
	
	/**
	 * Shows the note and tips for the selected plan, then recomputes the values and resets the
	 * pager pages through refreshFragment.
	 */
	private void refreshView(){
		if (currentfoodPlan == 1) {
			mediterraneanPlanNote.setVisibility(View.VISIBLE);
			titleMediterraneanPlanNote.setVisibility(View.VISIBLE);
			foodPlanTipsTextView.setText(getResources().getString(R.string.string_mediterraneanPlan_foodTips));
		} else {
			mediterraneanPlanNote.setVisibility(View.GONE);
			titleMediterraneanPlanNote.setVisibility(View.GONE);
			foodPlanTipsTextView.setText(getResources().getString(R.string.string_dash_foodTips));
		}
		refreshFragment();
	}

	/**
	 * Opens the info popup 80dp below the top and dims the activity window to alpha 0.3.
	 * PlanPopupDismissListener is registered for when the popup closes.
	 */
	final void showInfoWindow() {
		View popW = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_userinfo, null);
		popupWindow = new PopupWindow(popW, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_tab1));
		
		 LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = 0.3f;
		getActivity().getWindow().setAttributes(lp);
	
		initWindowView(popW);
		popupWindow.setOnDismissListener(new PlanPopupDismissListener(this));
		popupWindow.showAtLocation(view, Gravity.TOP, 0,
				DensityUtils.dp2px(getActivity(), 80.0f));
	}

	/**
	 * Clicks on each row and the OK button go to onClick. A missing height or weight shows a hint
	 * instead of "0", which leaves the row's text empty.
	 */
	private void initWindowView(View contentView) {
		text_pinfobasic_height = (TextView) contentView
				.findViewById(R.id.text_pinfobasic_height);
		text_pinfobasic_weight = (TextView) contentView
				.findViewById(R.id.text_pinfobasic_weight);
		text_pinfobasic_intensity = (TextView) contentView
				.findViewById(R.id.text_pinfobasic_intensity);
		btn_pinfobasic_ok = (Button) contentView
				.findViewById(R.id.btn_pinfobasic_ok);
		text_pinfobasic_height.setOnClickListener(this);
		text_pinfobasic_weight.setOnClickListener(this);
		text_pinfobasic_intensity.setOnClickListener(this);
		btn_pinfobasic_ok.setOnClickListener(this);
		
		if (userinfo.getHeight() != 0) {
			text_pinfobasic_height.setText(userinfo.getHeight() + "cm");
		} else {
			text_pinfobasic_height.setHint("请选择");
		}

		if (userinfo.getWeight() != 0) {
			text_pinfobasic_weight.setText(userinfo.getWeight() + "kg");
		} else {
			text_pinfobasic_weight.setHint("请选择");
		}
		text_pinfobasic_intensity.setText(intensityTrans(userinfo.getIntensity()));
	}

	private void showWeightDialog(String weight) {
		// No saved weight starts the pickers at 70.0. A missing ".0" is added so the split below
		// always finds a dot: "70" becomes "70.0", which gives "70" and "0".
		if ("".equals(weight) || "0".equals(weight)) {
			weight = "70";
		}
		if (!weight.contains(".")) {
			weight = weight + ".0";
		}
		num1 = weight.substring(0, weight.indexOf("."));
		num2 = weight.substring(weight.indexOf(".") + 1);
		
		// The value at opening is kept in tempWeight and also given to the cancel listener.
		tempWeight = weight;
		final DoublePickerPopup addLogWindow = new DoublePickerPopup(
				getActivity(), 1, 1);
		addLogWindow.setOkListener(new PlanWeightConfirmListener(this, addLogWindow));
		addLogWindow.setCancelListener(new PlanWeightCancelListener(this, addLogWindow, weight));

		// Whole kilograms run from 0 to 299 and tenths from 0 to 9.
		List<String> dataList3 = new ArrayList<String>();
		for (int i = 0; i < 300; i++) {
			dataList3.add(i + "");
		}

		List<String> dataList4 = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			dataList4.add(i + "");
		}

		addLogWindow.setPickerData(dataList3, num1, dataList4, num2,
				new WeightValueListener(FoodPlanShowFragment.this));
		addLogWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void showHeightDialog(String height) {
		// No saved height starts the pickers at 170.0. The whole-centimetre list runs from 30 to
		// 249.
		if ("".equals(height) || "0".equals(height)) {
			height = "170.0";
		}
		if (!height.contains(".")) {
			height = (height + ".0");
		}

		num1 = height.substring(0, height.indexOf("."));
		num2 = height.substring(height.indexOf(".") + 1);
		
		tempHeight = height;
		final DoublePickerPopup addLogWindow = new DoublePickerPopup(
				getActivity(), 1, 1);
		addLogWindow.setOkListener(new PlanHeightConfirmListener(this, addLogWindow));
		addLogWindow.setCancelListener(new PlanHeightCancelListener(this, addLogWindow, height));

		List<String> dataList3 = new ArrayList<String>();
		for (int i = 30; i < 250; i++) {
			dataList3.add(i + "");
		}

		List<String> dataList4 = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			dataList4.add(i + "");
		}
		addLogWindow.setPickerData(dataList3, num1, dataList4, num2,
				new PlanHeightInputCallback(FoodPlanShowFragment.this));

		addLogWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * checkedIndex is the intensity code (0–3) and selects the RadioGroup child at that position.
	 * The left text closes the popup and the right text confirms.
	 */
	private void showIntensitDialog(int checkedIndex) {
		View popW = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_intensitydialog, null);
		PopupWindow popWindow = new PopupWindow(popW,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_tab1));

		RadioGroup rg = (RadioGroup) popW.findViewById(R.id.intensity_gp);
		TextView left = (TextView) popW.findViewById(R.id.intensity_left);
		TextView right = (TextView) popW.findViewById(R.id.intensity_right);
		rg.check(rg.getChildAt(checkedIndex).getId());
		left.setOnClickListener(new PlanHeightPopupDismissListener(this, popWindow));
		right.setOnClickListener(new PlanIntensityConfirmListener(this, popWindow));
		rg.setOnCheckedChangeListener(new PlanIntensityCheckListener(this));

		popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	private void calculateAndRefresh() {
		// Only checks that the rows have text. Height and weight rows have text only once a value
		// exists, because missing ones show a hint. The values are recomputed in refreshFragment.
		if (!"".equals(text_pinfobasic_height.getText().toString())
				&& !"".equals(text_pinfobasic_weight.getText().toString())
				&& !"".equals(text_pinfobasic_intensity.getText().toString())) {
			refreshFragment();
			popupWindowDismiss();
		} else {
			Toast.makeText(getActivity(), "请先补全信息！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Order: recompute from userinfo, redraw the energy view, then reset the adapter's fragments
	 * and notify it so the pages are rebuilt.
	 */
	private void refreshFragment(){
		calculateFoodNumber();
		refreshEnergyProportion();
		adapter.resetFragments();
		adapter.notifyDataSetChanged();
	}

	private void refreshEnergyProportion() {
		// For example, foodNumber 12.0 is shown as "主食 12.0份".
		tv_zhushi.setText("主食 " + foodNumber + "份");
		energyView.setProportion(foodNumber);
		energyView.setEnergy(energy);
		energyView.invalidate();
	}

	
	/**
	 * Both values come from the same three inputs; energy uses the rounded calculation.
	 */
	private void calculateFoodNumber() {
		foodNumber = BodyMetricsUtils.calculateRecommendedValue(userinfo.getHeight(),
				userinfo.getWeight(), userinfo.getIntensity());
		energy = BodyMetricsUtils.calculateRecommendedValueRounded(userinfo.getHeight(),
				userinfo.getWeight(), userinfo.getIntensity());
	}
	
	private void popupWindowDismiss(){
		// popupWindow exists only after showInfoWindow. The only caller is the OK button inside
		// that popup, so it is set by then.
		popupWindow.dismiss();
	}

	/**
	 * Builds the tag format that FragmentPagerAdapter gives its pages, "android:switcher:" + pager
	 * id + ":" + item id.
	 */
	public String makeFragmentName(int viewId, long index) {
		return "android:switcher:" + viewId + ":" + index;
	}
	

	/**
	 * Maps intensity codes 0–3 to labels; any other code gives "".
	 */
	final String intensityTrans(int intensity) {
		String intensityStr = "";
		switch (intensity) {
		case 0:
			intensityStr = "极轻";
			break;
		case 1:
			intensityStr = "轻";
			break;
		case 2:
			intensityStr = "中";
			break;
		case 3:
			intensityStr = "重";
			break;
		}
		return intensityStr;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.scrollView) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				checkPosition();
				break;
			case MotionEvent.ACTION_UP:
				Message m = handler.obtainMessage();
				handler.sendMessageDelayed(m, 5);
				break;
			}
		}
		// Returning false lets the ScrollView handle the touch and keep scrolling.
		return false;
	}

	/**
	 * The header copy of the tabs shows once the scroll passes the top of layoutTab. For example,
	 * with the top at 400 px, scrollY 401 shows it and 400 hides it.
	 */
	final void checkPosition() {
		int layoutTabY = layoutTab.getTop();
		if (scrollView.getScrollY() > layoutTabY) {
			title_recom.setVisibility(View.VISIBLE);
		} else {
			title_recom.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Checks the body button for currentIndex now, then posts PlanRadioCheckRunnable to run after
	 * this call returns.
	 */
	private void radioButtonCheck(){
		radiogroup_foodplan.check(radioButton.get(currentIndex));
		handler.post(new PlanRadioCheckRunnable(this));
	}
	
	

}
