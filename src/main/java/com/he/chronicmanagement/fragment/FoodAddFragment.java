/*
 * Lets the user pick foods for a food log through three panels: common-food shortcuts, a search
 * result list, and an "add unknown food" panel shown when a search finds nothing. Shortcuts, typed
 * text (through FoodSearchTextWatcher) and voice results all feed goSearch, which switches panels
 * and queries FoodDao. Picking a food opens a detail dialog unless its name is already in the
 * activity's foodNameList. saveFood appends this fragment's pending selections to the activity's
 * foodDetailList. Voice input is started on the activity, which must pass the recognition extras
 * back to onSpeechRecognisingResults.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.bean.FoodInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.FoodDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.SoundExtras;
import com.he.chronicmanagement.view.AppDialog;
import com.he.chronicmanagement.view.FoodDetailDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class FoodAddFragment extends Fragment implements OnClickListener {

	/**
	 * Current search results. queryFromDB clears this list in place for an empty keyword,
	 * otherwise it points the field at the list returned by searchFoods.
	 */
	List<FoodInfo> foodlist;

	private View view;

	private LinearLayout ll_lfl_af_food; // 界面一布局
    EditText et_lfl_af_searchfood_text;
	private TextView tx_lfl_af_searchfood_text; // 界面二中文本编辑区
	LinearLayout ll_lfl_af_food_searchfood; // 界面二布局

	LinearLayout ll_lfl_af_food_nosearchfood; // 界面三布局
	LinearLayout ll_lfl_af_voicesearch;
	private ImageView iv_lfl_af_searchfood_voice; // 界面二中语音图标

	private ListView lv_lfl_af_food_searchfood; // 界面二中列表

	private TextView tx_lfl_af_food_title; // 界面一中标题
	private TextView tx_lfl_af_food_cf01, // 界面一中常见食物文本
	tx_lfl_af_food_cf02, tx_lfl_af_food_cf03, tx_lfl_af_food_cf04,
			tx_lfl_af_food_cf05, tx_lfl_af_food_cf06;

	private TextView tv_lfl_af_food_addnosearchfood; // 界面三中文本

	private LinearLayout ll_lfl_af_food_addnosearchfood; // 界面三中添加按钮

	private FoodListAdapter myAdapter;

	/**
	 * Request code for the speech recognizer. The result reaches the activity, not this fragment.
	 */
	public static final int REQUEST_UI = 12;

	private FoodDao foodInfoEngine;
	private String patient_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关联布局文件fragment_food_add.xml，并获取可操作的View对象
		view = inflater.inflate(R.layout.fragment_food_add, container, false);

		initData();
		initViews(view);
		initCtrl();

		return view;
	}

	private void initData() {
		foodInfoEngine = new FoodDao(getActivity());
		foodlist = new ArrayList<FoodInfo>();
		// Both lists are the activity's own objects. The badge count shows this fragment's pending
		// selections, which is 0 on a fresh instance because mFoodDetailInfos starts empty.
		actFoodDetailInfos = ((AddFoodLogActivity) getActivity()).foodDetailList;
		foodnames = ((AddFoodLogActivity) getActivity()).foodNameList;
		((AddFoodLogActivity) getActivity()).speechButton
				.setNum(mFoodDetailInfos.size());

		UserDao userEngine = new UserDao(getActivity());
		UserInfo userInfo = userEngine.findUser(PreferenceUtils
				.getPhoneNum(getActivity()));
		// The patient id from the local user row is stamped onto each food built in
		// showfoodSettingDialog.
		patient_id = userInfo.getUserID() + "";

	}

	private void initViews(View view) {

		ll_lfl_af_voicesearch = (LinearLayout) view
				.findViewById(R.id.ll_lfl_af_voicesearch);

		ll_lfl_af_food = (LinearLayout) view.findViewById(R.id.ll_lfl_af_food);
		ll_lfl_af_food_searchfood = (LinearLayout) view
				.findViewById(R.id.ll_lfl_af_food_searchfood);
		ll_lfl_af_food_nosearchfood = (LinearLayout) view
				.findViewById(R.id.ll_lfl_af_food_nosearchfood);

		tx_lfl_af_food_title = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_title);
		tx_lfl_af_searchfood_text = (TextView) view
				.findViewById(R.id.tx_lfl_af_searchfood_text);
		tv_lfl_af_food_addnosearchfood = (TextView) view
				.findViewById(R.id.tv_lfl_af_food_addnosearchfood);

		tx_lfl_af_food_cf01 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf01);
		tx_lfl_af_food_cf02 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf02);
		tx_lfl_af_food_cf03 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf03);
		tx_lfl_af_food_cf04 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf04);
		tx_lfl_af_food_cf05 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf05);
		tx_lfl_af_food_cf06 = (TextView) view
				.findViewById(R.id.tx_lfl_af_food_cf06);

		ll_lfl_af_food_addnosearchfood = (LinearLayout) view
				.findViewById(R.id.ll_lfl_af_food_addnosearchfood);

		iv_lfl_af_searchfood_voice = (ImageView) view
				.findViewById(R.id.iv_lfl_af_searchfood_voice);

		et_lfl_af_searchfood_text = (EditText) view
				.findViewById(R.id.et_lfl_af_searchfood_text);
		lv_lfl_af_food_searchfood = (ListView) view
				.findViewById(R.id.lv_lfl_af_food_searchfood);

	}

	private void initCtrl() {
		iv_lfl_af_searchfood_voice.setOnClickListener(this);
		tx_lfl_af_searchfood_text.setOnClickListener(this);
		tx_lfl_af_food_cf01.setOnClickListener(this);
		tx_lfl_af_food_cf02.setOnClickListener(this);
		tx_lfl_af_food_cf03.setOnClickListener(this);
		tx_lfl_af_food_cf04.setOnClickListener(this);
		tx_lfl_af_food_cf05.setOnClickListener(this);
		tx_lfl_af_food_cf06.setOnClickListener(this);
		ll_lfl_af_food_addnosearchfood.setOnClickListener(this);

		et_lfl_af_searchfood_text
				.addTextChangedListener(new FoodSearchTextWatcher(this));

		// 设置列表的显示
		myAdapter = new FoodListAdapter(this,getActivity());
		lv_lfl_af_food_searchfood.setAdapter(myAdapter);
		lv_lfl_af_food_searchfood.setOnItemClickListener(new FoodItemClickListener(this));

	}

	/**
	 * A one-way switch: once the shortcut panel is hidden for the search panel, the code here
	 * never shows it again.
	 */
	private boolean changedLayout = false;

	private void changeLayout() {
		if (!changedLayout) {
			ll_lfl_af_food.setVisibility(View.GONE);
			ll_lfl_af_food_searchfood.setVisibility(View.VISIBLE);
			changedLayout = true;
		}
	}

	final void showfoodSettingDialog(final FoodInfo foodInfo) {
		// Names already in the activity's list are refused. dialogIsShown is reset because no
		// dialog opens on this branch.
		if (foodnames.contains(foodInfo.getFoodName())) {
			Toast.makeText(getActivity(), "您已选择过此食物", Toast.LENGTH_SHORT)
					.show();
			dialogIsShown = false;
		} else {
			FoodDetailDialogBuilder builder = new FoodDetailDialogBuilder(
					getActivity());
			FoodDetailInfo food = new FoodDetailInfo();
			food.setFoodName(foodInfo.getFoodName());
			// An empty or null category or energy string becomes 0, otherwise it is parsed. For
			// example, energy "120" gives 120 calories, and a non-numeric string makes parseInt
			// throw.
			food.setFoodCategory("".equals(foodInfo.getFoodCategory())
					|| foodInfo.getFoodCategory() == null ? 0 : Integer
					.parseInt(foodInfo.getFoodCategory()));
			food.setCalories("".equals(foodInfo.getFoodEnergy())
					|| foodInfo.getFoodEnergy() == null ? 0 : Integer
					.parseInt(foodInfo.getFoodEnergy()));
			food.setPatient_id(patient_id);
			builder.setFood(food);
			builder.setListener(new FoodDetailCallback(this));
			AppDialog dialog = builder.create();
			// FoodDialogCancelListener handles the user dismissing the dialog without confirming.
			dialog.setOnCancelListener(new FoodDialogCancelListener(this));
			dialog.show();
		}

	}

	final void startAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		// Scales from half to 1.5 times size around the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.5f, 0.5f,
				1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// One repeat means the 500 ms scale plays twice, about one second in total.
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setDuration(500);

		animationSet.addAnimation(scaleAnimation);

		((AddFoodLogActivity) getActivity()).speechButton
				.startAnimation(animationSet);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_lfl_af_food_cf01:
			// Setting showVoiceInput before goSearch keeps the voice area visible for shortcut
			// searches.
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf01));
			break;
		case R.id.tx_lfl_af_food_cf02:
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf02));
			break;
		case R.id.tx_lfl_af_food_cf03:
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf03));
			break;
		case R.id.tx_lfl_af_food_cf04:
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf04));
			break;
		case R.id.tx_lfl_af_food_cf05:
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf05));
			break;
		case R.id.tx_lfl_af_food_cf06:
			showVoiceInput = true;
			goSearch(getString(R.string.tx_lfl_af_food_cf06));
			break;
		case R.id.tx_lfl_af_searchfood_text: // 文本输入
			StatService.onEvent(getActivity(), "record_food_add_text",
					"饮食日志添加页面-文本输入食物");
			// goSearch("") clears the results, and the lines after it override the voice-area
			// visibility that goSearch set. That is why this order matters.
			goSearch("");
			changeLayout();
			tx_lfl_af_searchfood_text.setVisibility(View.GONE);
			et_lfl_af_searchfood_text.setVisibility(View.VISIBLE);
			ll_lfl_af_voicesearch.setVisibility(View.GONE);

			KeyboardUtils.showKeyboardAndToggle(et_lfl_af_searchfood_text,
					getActivity());
			et_lfl_af_searchfood_text.requestFocus();

			break;
		case R.id.iv_lfl_af_searchfood_voice: // 语音输入
			StatService.onEvent(getActivity(), "record_food_add_voice",
					"饮食日志添加页面-语音输入食物");
			// Switches back to the read-only search text and blanks it before launching the
			// recognizer, so the result replaces any typed query.
			KeyboardUtils.hideKeyboard(et_lfl_af_searchfood_text, getActivity());

			ll_lfl_af_food_searchfood.setVisibility(View.VISIBLE);
			ll_lfl_af_food_nosearchfood.setVisibility(View.GONE);
			tx_lfl_af_searchfood_text.setVisibility(View.VISIBLE);
			et_lfl_af_searchfood_text.setVisibility(View.GONE);
			tx_lfl_af_searchfood_text.setText("");
			startSpeechRecognising();

			break;
		case R.id.ll_lfl_af_food_addnosearchfood:
			KeyboardUtils.hideKeyboard(et_lfl_af_searchfood_text, getActivity());
			FoodInfo foodInfo = new FoodInfo();
			// The unknown-food panel adds the name held in tempFoodName, which
			// onSpeechRecognisingResults sets from a voice result.
			foodInfo.setFoodName(tempFoodName);
			showfoodSettingDialog(foodInfo);

			break;
		}
	}

	/**
	 * Package-visible so the listener and callback classes in this package can read and update
	 * them.
	 */
	boolean dialogIsShown = false;
	private List<FoodDetailInfo> actFoodDetailInfos = new ArrayList<FoodDetailInfo>();
	List<FoodDetailInfo> mFoodDetailInfos = new ArrayList<FoodDetailInfo>();
	List<String> foodnames = new ArrayList<String>();

	/** 切换到搜索界面并查询食物 */
	final void goSearch(String keywords) {
		changeLayout();
		tx_lfl_af_searchfood_text.setText(keywords);
		ll_lfl_af_voicesearch
				.setVisibility(showVoiceInput ? View.VISIBLE : View.GONE);
		queryFromDB(keywords);

	}

	/** 查询数据库中的食物信息 */
	final void queryFromDB(String keywords) {
		// An empty keyword clears the results without a database query.
		if (keywords.isEmpty()) {
			foodlist.clear();
		} else {
			foodlist = foodInfoEngine.searchFoods(keywords);
		}

		// With no match for a non-empty keyword, the result list is hidden and the add panel
		// appears, labelled with tempFoodName rather than the keyword.
		if (foodlist.size() <= 0 && !"".equals(keywords)) {
			tv_lfl_af_food_addnosearchfood.setText("添加“" + tempFoodName
					+ "”至日志");
			ll_lfl_af_food_nosearchfood.setVisibility(View.VISIBLE);
			ll_lfl_af_food_searchfood.setVisibility(View.GONE);

		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	/** 语音识别 */
	private void startSpeechRecognising() {
		Intent intent = new Intent();
		SoundExtras.putSoundExtras(intent);
		intent.putExtra("args", "");
		intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
		// Started through the activity, so the result arrives in the activity's onActivityResult
		// with request code 12.
		getActivity().startActivityForResult(intent, REQUEST_UI);
	}

	/**
	 * 语音输入结果回调
	 */
	public void onSpeechRecognisingResults(Bundle extras) {
		ArrayList array = (ArrayList) extras.get("results_recognition");
		// Only the first candidate is used. An empty result list changes nothing.
		if (array.size() > 0) {
			showVoiceInput = true;
			tempFoodName = (String) array.get(0);
			goSearch((String) array.get(0));
		}
	}

	/** 保存 */
	public void saveFood() {
		// Because actFoodDetailInfos is the activity's list, addAll already updates it, and the
		// assignment stores the same object back.
		actFoodDetailInfos.addAll(mFoodDetailInfos);
		((AddFoodLogActivity) getActivity()).foodDetailList = actFoodDetailInfos;
	}

	String tempFoodName;
	boolean showVoiceInput = false;

	@Override
	public void onStop() {
		super.onStop();
		// Hides the keyboard when the fragment stops, in case the text field opened it.
		KeyboardUtils.hideKeyboard(et_lfl_af_searchfood_text, getActivity());
	}
}
