/*
 * Form fragment that shows and edits the host activity's UserInfo: name, gender, age, height,
 * weight and activity intensity. onAttach takes the UserInfo and a Notifier from the host, and
 * onCreateView fills each field from it or shows a hint when the value is unset. Tapping a field
 * hides the keyboard and opens a popup seeded with the current value. Each picker listener
 * receives this fragment, and the temp and num fields hold the starting values. The OK button
 * calls notifyChanged only once age, height, weight and intensity are set, and the typed name is
 * copied into UserInfo on pause.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.view.DoublePickerPopup;
import com.he.chronicmanagement.view.SinglePickerPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人基本信息填写页
 * 
 * */
public class BasicInfoFragment extends Fragment implements
		View.OnClickListener {

	// 父Activity
	private Notifier mNavigate;

	/**
	 * Object returned by the host's UserInfoProvider; every display and check in this fragment
	 * reads it, and saveName writes the name into it.
	 */
	UserInfo userinfo;

	private EditText editName;
	private Button btnOK;
	// 头部文字提示
	private TextView text_personal_basic_head_hint;
	// 设置字段
	TextView textGender, textAge, text_pinfobasic_intensity, textHeight, textWeight;

	private View view;
	private Context mContext;
	/**
	 * Read from the "flagTag" argument in onCreateView and also passed to each DoublePickerPopup
	 * and SinglePickerPopup.
	 */
	int flagTag = 0;// 为1时隐藏头部提示

	public BasicInfoFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Precondition: the host implements both Notifier and UserInfoProvider, since onCreateView
		// and onClick dereference userinfo and mNavigate.
		try {
			mNavigate = (Notifier) activity;
			 userinfo = (((UserInfoProvider) activity).getUserInfo());
		} catch (ClassCastException e) {

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_personal_basic_info,
				container, false);

		mContext = getActivity();
		if (getArguments() != null) {
			// Defaults to 0, which shows the head hint, when the argument is absent.
			flagTag = getArguments().getInt("flagTag", 0);
		}
		 // 9 表示未设置运动强度
		 if(userinfo.getHeight()==0){
			 // A height of 0 is taken as a profile not yet filled in, so intensity is reset to 9
			 // and both the intensity field and the OK check treat it as unset.
			 userinfo.setIntensity(9);
		 }
		// 提示的头部布局
		text_personal_basic_head_hint = (TextView) view
				.findViewById(R.id.text_personal_basic_head_hint);
		if (flagTag == 1) {
			text_personal_basic_head_hint.setText("");
			// Collapses the hint to a single pixel instead of removing it from the layout.
			text_personal_basic_head_hint.setHeight(1);
		}else{
			text_personal_basic_head_hint.setText("请完善以下基本信息");
		}
		editName = (EditText) view.findViewById(R.id.edit_personal_info_name);
		// 性别
		textGender = (TextView) view.findViewById(R.id.text_personal_info_sex);
		textGender.setOnClickListener(this);
		// 年龄
		textAge = (TextView) view.findViewById(R.id.text_personal_info_age);
		textAge.setOnClickListener(this);
		// 身高
		textHeight = (TextView) view
				.findViewById(R.id.text_personal_info_height);
		textHeight.setOnClickListener(this);
		// 体重
		textWeight = (TextView) view
				.findViewById(R.id.text_personal_info_weight);
		textWeight.setOnClickListener(this);
    //运动强度
		text_pinfobasic_intensity = (TextView) view
				.findViewById(R.id.text_pinfobasic_intensity);
		text_pinfobasic_intensity.setOnClickListener(this);
		
		btnOK = (Button) view.findViewById(R.id.btn_personal_basic_ok);
		btnOK.setOnClickListener(this);

		// 通过userinfo来单独刷新以上各控件的数值
		if (!"".equals(userinfo.getName())&& userinfo.getName()!=null&&!"null".equals(userinfo.getName())) {
			// The name is shown only when it is non-empty and is not the literal text "null".
			editName.setText(userinfo.getName());
		} else {
			editName.setHint("请编辑");
		}

		// Zero means unset for gender, age, height and weight; each then shows a hint instead of
		// text.
		if (userinfo.getGender() != 0) {
			textGender.setText(CodeDict.getGenderName(userinfo.getGender()));
		} else {
			textGender.setHint("请选择");
		}


		if (userinfo.getAge() != 0) {
			textAge.setText(userinfo.getAge() + "岁");
		} else {
			textAge.setHint("请选择");
		}

		if (userinfo.getHeight() != 0) {
			textHeight.setText(userinfo.getHeight() + "cm");
		} else {
			textHeight.setHint("请选择");
		}

		if (userinfo.getWeight() != 0) {
			textWeight.setText(userinfo.getWeight() + "kg");
		} else {
			textWeight.setHint("请选择");
		}
		
		// Intensity uses 9 as unset because 0 is a real choice, the first radio button in
		// showIntensitDialog.
		if (userinfo.getIntensity() != 9) {
			text_pinfobasic_intensity.setText(CodeDict.getWeightLevelName(userinfo.getIntensity()));
		} else {
			text_pinfobasic_intensity.setHint("请选择");
		}

		editName.setOnClickListener(this);
		// Runs after the name check, so the hint is set in every case; it only shows while the
		// field is empty.
		editName.setHint("请编辑");

		return view;
	}

	@Override
	public void onClick(View v) {
		// Every branch except the name field first drops the cursor, focus and soft keyboard, so
		// the name field stops editing before a popup opens.
		switch (v.getId()) {
		case R.id.edit_personal_info_name:
			editName.setCursorVisible(true);
			editName.setHint("");
			break;
		case R.id.text_personal_info_sex:// 性别
			editName.setCursorVisible(false);
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			// Gender passes the displayed text, while age, height and weight pass the stored
			// number as a string; for example, age 0 becomes "0" and the dialog substitutes its
			// default.
			showGenderDialog(textGender.getText().toString().trim());
			break;

		case R.id.text_personal_info_age:// 年龄
			editName.setCursorVisible(false);
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			showAgeDialog(userinfo.getAge()+"");
			break;

		case R.id.text_personal_info_height:// 身高
			editName.setCursorVisible(false);
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			showHeightDialog(userinfo.getHeight()+"");
			break;

		case R.id.text_personal_info_weight:// 体重
			editName.setCursorVisible(false);
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			showWeightDialog(userinfo.getWeight()+"");
			break;
		case R.id.text_pinfobasic_intensity:
			editName.setCursorVisible(false);// 失去焦点
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			showIntensitDialog(userinfo.getIntensity());
			break;

		case R.id.btn_personal_basic_ok:
			// 点击确定按钮给变量键盘编辑失去焦点
			editName.setCursorVisible(false);
			editName.clearFocus();
			KeyboardUtils.hideKeyboard(editName, getActivity());
			// Gender and name are not required; for example, age 30, height 170, weight 65 and
			// intensity 9 still show the toast, because intensity is unset.
			if ((userinfo.getAge()!=0) && userinfo.getHeight() != 0
					&& userinfo.getWeight() != 0&& userinfo.getIntensity()!= 9) {
				mNavigate.notifyChanged();
			} else {
				Toast.makeText(getActivity(), "\t为了给您带来更好的体验 \n请填写年龄、身高、体重与劳动强度",Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}



	/**
	 * Integer and decimal parts of the value last opened in the weight or height picker, kept on
	 * the fragment that is handed to its listeners.
	 */
	String num1;
	String num2;

	/**
	 * Example: weight 65 arrives as "65", gets ".0" appended, and splits into "65" and "0"; 72.5
	 * splits into "72" and "5"; an empty or zero value starts at "70.0".
	 */
	final void showWeightDialog(String str) {
		if ("".equals(str) || "0".equals(str)||"0.0".equals(str)) {
			str = "70";
		}
		if(!str.contains(".")){
			str=str+".0";
		}
		String num1 = str.substring(0, str.indexOf("."));
		String num2 = str.substring(str.indexOf(".") + 1);
		this.num1 = num1;
		this.num2 = num2;
		// Holds the full "int.dec" text as the starting value.
		this.tempWeight = str;
		DoublePickerPopup dialog = null;
		dialog = new DoublePickerPopup(getActivity(), flagTag);
		dialog.setOkListener(new BasicInfoWeightConfirmListener(BasicInfoFragment.this, dialog));
		dialog.setCancelListener(new BasicInfoWeightCancelListener(BasicInfoFragment.this, dialog));
		List<String> labels = new ArrayList<String>();
		// Whole kilograms from 0 to 299; the second column offers tenths from 0 to 9.
		for (int i = 0; i <300; i++) {
			labels.add(""+i);
		}
		List<String> labels2 = new ArrayList<String>();
		for (int i = 0; i <10; i++) {
			labels2.add(""+i);
		}
		dialog.setPickerData(labels,num1,labels2,num2, new WeightDecimalPickListener(BasicInfoFragment.this));
		dialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Same split as the weight dialog with a default of "170.0"; for example, 168 becomes "168"
	 * and "0".
	 */
	final void showHeightDialog(String str) {
		if ("".equals(str) || "0".equals(str)||"0.0".equals(str)) {
			str = "170.0";
		}
		if(!str.contains(".")){
			str=str+".0";
		}
		String num1 = str.substring(0, str.indexOf("."));
		String num2 = str.substring(str.indexOf(".") + 1);
		this.num1 = num1;
		this.num2 = num2;
		this.tempHeight = str;
		DoublePickerPopup dialog = null;
		dialog = new DoublePickerPopup(getActivity(), flagTag);
		dialog.setOkListener(new HeightConfirmListener(BasicInfoFragment.this, dialog));
		dialog.setCancelListener(new HeightCancelListener(BasicInfoFragment.this, dialog));
		List<String> labels = new ArrayList<String>();
		// Centimetres from 30 to 249; a stored height outside this range has no matching label.
		for (int i = 30; i <250; i++) {
			labels.add(""+i);
		}
		List<String> labels2 = new ArrayList<String>();
		for (int i = 0; i <10; i++) {
			labels2.add(""+i);
		}
		dialog.setPickerData(labels,num1,labels2,num2, new HeightDecimalPickListener(BasicInfoFragment.this));
		dialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	String tempWeight;




	/**
	 * Single-column variant over whole values 40 to 99, with no decimal split.
	 */
	private void showWeightDialogOld(String str) {
		if ("".equals(str) || "0".equals(str)) {
			str = "70";
		}
		this.tempWeight = str;
		SinglePickerPopup dialog = null;
		dialog = new SinglePickerPopup(getActivity(), flagTag);
		dialog.setOkListener(new WeightConfirmListener(BasicInfoFragment.this, dialog));
		dialog.setCancelListener(new WeightCancelListener(BasicInfoFragment.this, dialog));
		List<String> labels = new ArrayList<String>();
		for (int i = 40; i < 100; i++) {
			labels.add("" + i);
		}
		dialog.setPickerData(labels, str, new WeightInputListener(BasicInfoFragment.this));
		dialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * Single-column height picker over 140 to 199, with a default of "170".
	 */
	private void showHeightDialogOld(String str) {
		if ("".equals(str) || "0".equals(str)) {
			str = "170";
		}
		this.tempHeight = str;
		SinglePickerPopup dialog = null;
		dialog = new SinglePickerPopup(getActivity(), flagTag);
		dialog.setOkListener(new BasicInfoHeightConfirmListener(BasicInfoFragment.this, dialog));
		dialog.setCancelListener(new BasicInfoHeightCancelListener(BasicInfoFragment.this, dialog));
		List<String> labels = new ArrayList<String>();
		for (int i = 140; i < 200; i++) {
			labels.add("" + i);
		}
		dialog.setPickerData(labels, str, new BasicInfoHeightChangeListener(BasicInfoFragment.this));
		dialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	String tempHeight;

	String tempAge;

	/**
	 * Ages from 1 to 99; a stored 0 opens at 50.
	 */
	final void showAgeDialog(String str) {
		if ("".equals(str) || "0".equals(str)) {
			str = "50";
		}
		this.tempAge = str;
		SinglePickerPopup singlePickerPopup = null;
		singlePickerPopup = new SinglePickerPopup(getActivity(), flagTag);
		singlePickerPopup.setOkListener(new BasicInfoAgeConfirmListener(BasicInfoFragment.this, singlePickerPopup));
		singlePickerPopup.setCancelListener(new BasicInfoAgeCancelListener(BasicInfoFragment.this, singlePickerPopup));
		List<String> labels = new ArrayList<String>();
		for (int i = 1; i < 100; i++) {
			labels.add("" + i);
		}
		singlePickerPopup.setPickerData(labels, str, new BasicInfoAgeChangeListener(BasicInfoFragment.this));
		singlePickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	String tempGender;

	/**
	 * Seeds from the displayed text, so an unset gender (hint only, empty text) opens on "女"; the
	 * labels are "男" then "女".
	 */
	private void showGenderDialog(String str) {
		if ("".equals(str)) {
			str = "女";
		}
		 tempGender =str;
		SinglePickerPopup singlePickerPopup = null;
		singlePickerPopup = new SinglePickerPopup(getActivity(), flagTag);
		singlePickerPopup.setOkListener(new BasicInfoGenderConfirmListener(BasicInfoFragment.this, singlePickerPopup));
		singlePickerPopup.setCancelListener(
				new BasicInfoGenderCancelListener(BasicInfoFragment.this, singlePickerPopup));
		List<String> labels = new ArrayList<String>();
		labels.add("男");
		labels.add("女");
		singlePickerPopup.setPickerData(labels, str, new BasicInfoGenderChangeListener(BasicInfoFragment.this));
		singlePickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Trims the typed name and writes it into userinfo; onPause calls this, so leaving the screen
	 * keeps the edit.
	 */
	public void saveName() {
			userinfo.setName(editName.getText().toString().trim());
	}
	//运动强度
	private void showIntensitDialog(int intensity) {
		// Intensity uses a radio-group popup rather than a picker; the stored value is the index
		// of the checked child.
		View contentView=LayoutInflater.from(getActivity()).inflate(R.layout.popup_personal_intensity, null);
		PopupWindow popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_title));
		RadioGroup radioGroup=(RadioGroup)contentView.findViewById(R.id.rg_personal_popup_intensity);
		TextView btnCancel=(TextView)contentView.findViewById(R.id.btn_personal_popup_intensit_c);
		TextView btnConfirm=(TextView)contentView.findViewById(R.id.btn_personal_popup_intensit_s);
		if(intensity!=9){
			// The value is used as a child index, so it must be below the group's child count; 9
			// leaves nothing checked.
			radioGroup.check(radioGroup.getChildAt(intensity).getId());
		}
		btnCancel.setOnClickListener(new BasicInfoPopupDismissListener(BasicInfoFragment.this, popupWindow));
		btnConfirm.setOnClickListener(new IntensityConfirmListener(BasicInfoFragment.this, popupWindow));
		radioGroup.setOnCheckedChangeListener(new IntensityCheckListener(BasicInfoFragment.this));
		// The popup is focusable, allows outside touch and has a background drawable, so tapping
		// outside it dismisses it.
		popupWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT, 0, 0);
		
	}
	

	@Override
	public void onPause() {
		// Saving the name here covers leaving the screen without pressing OK.
		super.onPause();
		saveName();
	}

}
