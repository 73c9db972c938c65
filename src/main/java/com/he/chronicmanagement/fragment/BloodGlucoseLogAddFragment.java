/*
 * Shows and edits one blood glucose reading inside AddBloodGlucoseLogActivity, either as a new
 * entry for the current time or as an existing log passed in the intent extras. The host's
 * addBgType chooses the setup path in initCtrl. Every value source (the ruler, a picker popup,
 * speech results) writes into tempValue, and setBg and setStateImageAndShowValue copy it to the
 * labels, the high/normal/low indicator and the shared UserInfo. Five symptom checkboxes are
 * packed as decimal digits in lowBg and mirrored to the activity's lowBgLevel. Deletion removes
 * pending logs locally or marks synced ones for server removal, then restarts MainActivity.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.DisplayUtils;
import com.he.chronicmanagement.util.GlucoseUtil;
import com.he.chronicmanagement.util.SoundExtras;
import com.he.chronicmanagement.view.DecimalScaleRulerView;
import com.he.chronicmanagement.view.DialogBuilder;
import com.he.chronicmanagement.view.SinglePickerPopup;
import com.lidroid.xutils.exception.DbException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class BloodGlucoseLogAddFragment extends Fragment implements OnClickListener, OnCheckedChangeListener {
	private DecimalScaleRulerView hs_bg_rv;
	private TextView tv_bg_show;
	private TextView text_addLog_delete;
	private TextView text_addLog_delete_placeholder;
	private LinearLayout linearLayout_addLog_showValue;
	private View view;

	/**
	 * Each box owns one decimal digit of lowBg, from the ten-thousands digit for box 1 down to the
	 * ones digit for box 5.
	 */
	private CheckBox cb_bg_add1, cb_bg_add2, cb_bg_add3, cb_bg_add4, cb_bg_add5;

	/**
	 * Filled in onAttach from the host and written by almost every method, so the host must
	 * implement UserInfoProvider or later calls fail on null.
	 */
	UserInfo userinfo;

	private long currenttime;
	private long currentDayBeginTime;
	private SimpleDateFormat formatter;
	private String addLog_date;

	TextView text_addLog_date;
	TextView text_addLog_time;
	TextView text_addLog_value;

	private ImageView imageView_addLog_bloodglucosestate;
	private ImageView imageView_addLog_date;
	private ImageView imageView_addLog_time;

	/**
	 * Index i holds meal slot i + 1, matching DateTimeUtils.getMealSlot() - 1 in initCtrlNormal.
	 */
	private String[] timeArr = { "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后" };

	private int addBgType = 0; // 添加类型：2 为编辑，其余为常规添加
	private int stateFlag = 1;
	/**
	 * Symptom flags as a five-digit decimal number, e.g. 10100 means boxes 1 and 3 are checked.
	 */
	private int lowBg = 0;

	/**
	 * Request code for the speech intent; the result goes to the host activity's onActivityResult,
	 * since the activity starts it.
	 */
	public static final int REQUEST_UI = 0x0B;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host is not a UserInfoProvider the exception is swallowed and userinfo stays
			// null.
			UserInfoProvider userInfoProvider = ((UserInfoProvider) activity);
			userinfo = userInfoProvider.getUserInfo();
		} catch (ClassCastException e) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_bloodglucose_log_add, container, false);
		// Both values are read from the host before initView and initCtrl run, because initCtrl
		// branches on addBgType and setChecked reads lowBg.
		lowBg = ((AddBloodGlucoseLogActivity) getActivity()).lowBgLevel;
		addBgType = ((AddBloodGlucoseLogActivity) getActivity()).addBgType;
		// initView must come first: initCtrl and the methods it calls use the views it looks up.
		initView(view);
		initCtrl();
		return view;
	}

	private void initCtrl() {
		// Types 0, 1 and 3 share the add path and 2 is edit; any other value leaves the controls
		// unset.
		switch (addBgType) {
		case 0:
			initCtrlNormal();
			break;
		case 1:
			initCtrlNormal();
			break;
		case 2:
			initCtrlForEdit();
			break;
		case 3:
			initCtrlNormal();
			break;
		}
	}

	private void initCtrlNormal() {
		text_addLog_date.setOnClickListener(this);
		text_addLog_time.setOnClickListener(this);

		currenttime = System.currentTimeMillis();
		// Shifts the time by a fixed 8 hours, truncates to whole days, then subtracts the device
		// zone's raw offset; when that offset is also 8 hours this yields local midnight today.
		currentDayBeginTime = (currenttime + 8 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000)
				- TimeZone.getDefault().getRawOffset();
		Date date = new Date(currenttime);
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		addLog_date = formatter.format(date);
		userinfo.setBgValueTime(currentDayBeginTime);

		text_addLog_date.setText(addLog_date);

		tempTime = timeArr[DateTimeUtils.getMealSlot() - 1];
		text_addLog_time.setText(tempTime);
		// The label shows the fasting wording, but the task name stored in UserInfo uses the
		// before-breakfast wording; initCtrlForEdit maps it back for display.
		if ("空腹".equals(tempTime)) {
			tempTime = "早餐前";
		}
		userinfo.setTaskName("测血糖 " + tempTime);

		// A new entry starts at 6.0; setBg runs before setRange so the labels and UserInfo hold
		// the value before the ruler is positioned.
		tempValue = "6.0";
		setBg();
		hs_bg_rv.setRange(Float.parseFloat(tempValue), 1f, 34f, 1);
	}

	private void initCtrlForEdit() {
		// 控件样式
		imageView_addLog_date.setImageResource(R.drawable.default_room_not_change_arrow);
		imageView_addLog_time.setImageResource(R.drawable.default_room_not_change_arrow);

		// 数据
		Bundle p = ((AddBloodGlucoseLogActivity) getActivity()).getIntent().getExtras();
		idForEdit = p.getInt("id", 0);
		// tasktime arrives as a string of epoch milliseconds and is parsed here, so a missing or
		// non-numeric extra throws.
		final long taskTime = Long.parseLong(p.getString("tasktime"));
		final String taskName = p.getString("taskname");
		final String taskValue = p.getString("taskvalue");
		String lowBgText = p.getString("lowBg");
		if (!TextUtils.isEmpty(lowBgText)) {
			lowBg = GlucoseUtil.textToSymptoms(lowBgText);
			((AddBloodGlucoseLogActivity) getActivity()).lowBgLevel = lowBg;
			// Checking a box fires onCheckedChanged, which rewrites that box's digit as 1 and
			// copies lowBg back to the activity.
			setChecked();
		}

		userinfo.setTaskName("测血糖 " + taskName);
		tempValue = taskValue;
		setBg();
		hs_bg_rv.setRange(Float.parseFloat(tempValue), 1f, 34f, 1);

		// 编辑相关
		text_addLog_delete.setVisibility(View.VISIBLE);
		text_addLog_delete_placeholder.setVisibility(View.GONE);
		// Date and time are fixed for an existing log, so their pickers are disabled and the text
		// is greyed out.
		text_addLog_date.setClickable(false);
		text_addLog_date.setTextColor(0xFF777777);
		text_addLog_time.setClickable(false);
		text_addLog_time.setTextColor(0xFF777777);
		text_addLog_value.setOnClickListener(this);

		text_addLog_delete.setOnClickListener(this);

		userinfo.setBgValueTime(taskTime);
		userinfo.setTaskName("测血糖 " + taskName);
		userinfo.setBgValue(Float.parseFloat(taskValue));

		text_addLog_date.setText(DateTimeUtils.formatDate(taskTime));
		String temp = "";
		// Reverses the mapping in initCtrlNormal so the stored before-breakfast name shows as the
		// fasting label.
		if ("早餐前".equals(taskName)) {
			temp = "空腹";
		} else {
			temp = taskName;
		}
		text_addLog_time.setText(temp);

		text_addLog_value.setText(taskValue);
	}

	private void setChecked() {
		// Zero or negative means no symptoms, so all boxes keep their layout default.
		if (lowBg <= 0) {
			return;
		}
		// Each test isolates one digit, e.g. lowBg 1010: 1010 % 10000 / 1000 = 1 checks box 2, and
		// 1010 % 100 / 10 = 1 checks box 4.
		if (lowBg / 10000 > 0) {
			cb_bg_add1.setChecked(true);
		}
		if ((lowBg % 10000) / 1000 > 0) {
			cb_bg_add2.setChecked(true);
		}
		if ((lowBg % 1000) / 100 > 0) {
			cb_bg_add3.setChecked(true);
		}
		if ((lowBg % 100) / 10 > 0) {
			cb_bg_add4.setChecked(true);
		}
		if (lowBg % 10 > 0) {
			cb_bg_add5.setChecked(true);
		}
	}

	private void initView(View view) {
		linearLayout_addLog_showValue = (LinearLayout) view.findViewById(R.id.linearLayout_addLog_showValue);
		text_addLog_date = (TextView) view.findViewById(R.id.text_addLog_date);
		text_addLog_time = (TextView) view.findViewById(R.id.text_addLog_time);
		text_addLog_value = (TextView) view.findViewById(R.id.text_addLog_value);
		text_addLog_delete = (TextView) view.findViewById(R.id.text_addLog_delete);
		text_addLog_delete_placeholder = (TextView) view.findViewById(R.id.text_addLog_delete_placeholder);
		imageView_addLog_bloodglucosestate = (ImageView) view.findViewById(R.id.imageView_addLog_bloodglucosestate);
		imageView_addLog_date = (ImageView) view.findViewById(R.id.imageView_addLog_date);
		imageView_addLog_time = (ImageView) view.findViewById(R.id.imageView_addLog_time);
		// Hidden at start to agree with stateFlag's initial value of 1, so no indicator shows
		// until the level changes.
		imageView_addLog_bloodglucosestate.setVisibility(View.GONE);
		hs_bg_rv = (DecimalScaleRulerView) view.findViewById(R.id.hs_bg_rv);
		tv_bg_show = (TextView) view.findViewById(R.id.tv_bg_show);
		cb_bg_add1 = (CheckBox) view.findViewById(R.id.cb_bg_add1);
		cb_bg_add2 = (CheckBox) view.findViewById(R.id.cb_bg_add2);
		cb_bg_add3 = (CheckBox) view.findViewById(R.id.cb_bg_add3);
		cb_bg_add4 = (CheckBox) view.findViewById(R.id.cb_bg_add4);
		cb_bg_add5 = (CheckBox) view.findViewById(R.id.cb_bg_add5);

		this.getResources().getConfiguration();

		hs_bg_rv.setParam(DisplayUtils.dipToPx(getActivity(), 5), DisplayUtils.dipToPx(20),
				DisplayUtils.dipToPx(14), DisplayUtils.dipToPx(6), DisplayUtils.dipToPx(6),
				DisplayUtils.dipToPx(14));
		hs_bg_rv.setValueChangeListener(new DecimalScaleRulerView.RulerChangeListener() {

			@Override
			public void onValueChange(float f) {
				// Each ruler movement replaces tempValue and refreshes the labels, indicator and
				// UserInfo through setBg.
				tempValue = f + "";
				setBg();
			}
		});

		cb_bg_add1.setOnCheckedChangeListener(this);
		cb_bg_add2.setOnCheckedChangeListener(this);
		cb_bg_add3.setOnCheckedChangeListener(this);
		cb_bg_add4.setOnCheckedChangeListener(this);
		cb_bg_add5.setOnCheckedChangeListener(this);
	}

	/**
	 * Current reading as text, shared by the ruler, the value picker and the speech handler.
	 */
	String tempValue;

	final void setBg() {
		setStateImageAndShowValue(tempValue);
		// Rounds to one decimal before storing, e.g. 5.96 is formatted as "6.0" and stored as 6.0.
		userinfo.setBgValue(Float.parseFloat(new DecimalFormat("0.0").format(Float.parseFloat(tempValue))));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_addLog_date:
		{
			String datetext = text_addLog_date.getText().toString().trim();
			// The date text is passed on so the picker opens on the date already shown.
			showDatePicker(text_addLog_date, datetext);
		}
			break;
		case R.id.text_addLog_time:
			showMeasureTime(text_addLog_time.getText().toString());
			break;
		case R.id.text_addLog_delete:
			StatService.onEvent(getActivity(), "record_bg_edit_del", "血糖日志编辑页面-删除");
			DialogBuilder dialog = new DialogBuilder(getActivity());
			dialog.setTitle("提示");
			dialog.setMessage("确定删除此条血糖日志？");
			// Deletion runs only after the user confirms in this dialog.
			dialog.addButton("确定", new BgDeleteListener(this)).addButton("取消", new BgDeleteCancelListener(this))
					.create().show();
			break;
		default:
			break;
		}
	}

	private void voiceInput() {
		// Logs a different statistics event for edit mode than for adding, then starts
		// recognition.
		if (addBgType != 2) {
			StatService.onEvent(getActivity(), "record_bg_add_voice", "血糖日志添加页面-语音输入血糖");
		} else {
			StatService.onEvent(getActivity(), "record_bg_edit_voice", "血糖日志编辑页面-语音输入血糖");
		}
		startSpeechRecognising();
	}

	private void showDatePicker(TextView view, String 	datetext){
    	// Expects yyyy-MM-dd text; an empty label opens nothing.
    	if( !TextUtils.isEmpty(datetext) ){
    		int selectedYear = Integer.parseInt(datetext.substring(0, 4));
        	// DatePickerDialog months are zero-based, so "2" from the text becomes 1.
        	int selectedMonth = Integer.parseInt(datetext.substring(5, 7)) - 1;
        	int selectedDay = Integer.parseInt(datetext.substring(8, 10));
        	DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
    		AlertDialog.THEME_HOLO_LIGHT,new BgDateSetListener(this,view), selectedYear, selectedMonth, selectedDay);
        	datePickerDialog.setCancelable(false);
        	// Caps the picker at the current instant so a future date cannot be picked.
        	datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        	datePickerDialog.show();
    	}
	}

	
	String tempDate;

	/**
	 * Relies on formatter and currentDayBeginTime, which only initCtrlNormal sets.
	 */
	private void showMeasureDateOld(String sel) {
		tempDate = sel;
		SinglePickerPopup pickerPopup = new SinglePickerPopup(getActivity(), 0);
		pickerPopup.setOkListener(new AddLogDateOkListener(this, pickerPopup));
		pickerPopup.setCancelListener(new AddLogDateCancelListener(this, pickerPopup));
		List<String> list = new ArrayList<String>();

		// Adds the dates 8 to 15 days back first, then today back to 7 days ago, giving 16
		// entries.
		for (int i = 8; i <= 15; i++) {
			long cal = currentDayBeginTime - i * 24 * 60 * 60 * 1000;
			list.add(formatter.format(new Date(cal)));
		}

		for (int i = 0; i <= 7; i++) {
			long cal = currentDayBeginTime - i * 24 * 60 * 60 * 1000;
			list.add(formatter.format(new Date(cal)));
		}

		pickerPopup.setPickerData(list, sel, new AddLogDateCallback(this));
		pickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	String tempTime;

	final void showMeasureTime(String sel) {
		tempTime = sel;
		SinglePickerPopup pickerPopup = new SinglePickerPopup(getActivity(), 0);
		pickerPopup.setOkListener(new AddLogTimeOkListener(this, pickerPopup));
		pickerPopup.setCancelListener(new AddLogTimeCancelListener(this, pickerPopup));
		List<String> list = new ArrayList<String>();
		int slot = DateTimeUtils.getMealSlot();
		// The six entries are all of timeArr in cyclic order starting at (slot + 2) % 6; for slot
		// 1 that is indices 3, 4, 5, 0, 1, 2.
		list.add(timeArr[(slot + 2) % 6]);
		list.add(timeArr[(slot + 3) % 6]);
		list.add(timeArr[(slot + 4) % 6]);

		list.add(timeArr[(slot -1  ) % 6]);
		list.add(timeArr[(slot  + 0) % 6]);
		list.add(timeArr[(slot + 1) % 6]);
		pickerPopup.setPickerData(list, sel, new TimePickListener(this));
		pickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	final void showMeasureValue(String sel) {

	}

	private void showMeasureValue(String sel, int mark) {
		// An empty selection falls back to 6.0, and other values are clamped to 1.0 through 33.9
		// so they match an entry in the list.
		if ("".equals(sel)) {
			sel = "6.0";
		}

		if (Float.parseFloat(sel) > 33.9) {
			sel = "33.9";
		}

		if (Float.parseFloat(sel) < 1.0) {
			sel = "1.0";
		}

		tempValue = new DecimalFormat("0.0").format(Float.parseFloat(sel));

		SinglePickerPopup pickerPopup = new SinglePickerPopup(getActivity(), 0);
		pickerPopup.setOkListener(new BgConfirmListener(this, pickerPopup));
		pickerPopup.setCancelListener(new BgCancelListener(this, pickerPopup));
		List<String> list = new ArrayList<String>();
		// Builds 330 choices, from 1.0 to 33.9 in steps of 0.1.
		for (int i = 10; i < 340; i++) {
			list.add(i / 10.0f + "");
		}
		pickerPopup.setPickerData(list, sel, new BgInputListener(this));
		pickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void startSpeechRecognising() {
		Intent intent = new Intent();
		SoundExtras.putSoundExtras(intent);
		intent.putExtra("args", "");
		intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
		getActivity().startActivityForResult(intent, REQUEST_UI);
	}

	public void onSpeechRecognisingResults(Bundle extras) {
		// 结果
		ArrayList<String> result = (ArrayList<String>) extras.get("results_recognition");
		if (result.size() > 0) {
			// Accepts only strings of ASCII digits, dots, Chinese numerals and the Chinese word
			// for point.
			Pattern pattern = Pattern.compile("^[1234567890\\.一二三四五六七八九十零点]+$");
			// 取第一条由数字组成的识别结果
			int matchIndex = -1;
			for (int i = 0; i < result.size(); i++) {
				if (pattern.matcher(result.get(i)).matches()) {
					matchIndex = i;
					break;
				}
			}
			if (matchIndex < 0) {
				Toast.makeText(getActivity(), "识别错误", Toast.LENGTH_SHORT).show();
				return;
			}
			String sound = result.get(matchIndex);
			try {
				// Plain digit strings parse directly; Chinese numerals throw here and go through
				// the catch branch.
				float bg = Float.parseFloat(sound);
				userinfo.setBgValue(Float.parseFloat(new DecimalFormat("0.0").format(bg)));
				text_addLog_value.setText(new DecimalFormat("0.0").format(bg));
				tempValue = new DecimalFormat("0.0").format(bg);
				hs_bg_rv.setRange(Float.parseFloat(tempValue), 1f, 34f, 1);
				setStateImageAndShowValue(bg + "");
			} catch (NumberFormatException e) {
				// A converted string of 6 or more characters is not parsed and is shown to the
				// user as a toast instead.
				sound = CodeDict.parseChineseNumber(sound);
				if (sound.length() < 6) {
					float bg = Float.parseFloat(sound);
					userinfo.setBgValue(Float.parseFloat(new DecimalFormat("0.0").format(bg)));
					text_addLog_value.setText(new DecimalFormat("0.0").format(bg));
					tempValue = new DecimalFormat("0.0").format(bg);
					hs_bg_rv.setRange(Float.parseFloat(tempValue), 1f, 34f, 1);
					setStateImageAndShowValue(sound);
				} else {
					Toast.makeText(getActivity(), sound, Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	final void setStateImageAndShowValue(String value) {
		// The labels show tempValue, while the level is judged from the value argument.
		tv_bg_show.setText(tempValue);
		text_addLog_value.setText(tempValue);
		// Without a task name the meal context is unknown, so the labels update but the indicator
		// stays as it is.
		if (userinfo.getTaskName() == null) {
			return;
		}
		int type = GlucoseUtil.judgeGlucoseLevel(userinfo.getTaskName(),
				Float.parseFloat(value));
		
		
		// stateFlag starts at 1, normal, which matches the hidden state image set in initView.
		// Views are only touched when the level changes: 0 is high, 1 is normal, 2 is low (GlucoseUtil).
		if (stateFlag != type) {
			stateFlag = type;
			switch (type) {
			case 2:
				imageView_addLog_bloodglucosestate.setVisibility(View.VISIBLE);
				imageView_addLog_bloodglucosestate.setImageResource(R.drawable.hypoglycemia);
				tv_bg_show.setTextColor(getResources().getColor(R.color.bg_low));
				break;
			case 1:
				imageView_addLog_bloodglucosestate.setVisibility(View.GONE);
				tv_bg_show.setTextColor(getResources().getColor(R.color.bg_normal));
				break;
			case 0:
				imageView_addLog_bloodglucosestate.setVisibility(View.VISIBLE);
				imageView_addLog_bloodglucosestate.setImageResource(R.drawable.hyperglycemia);
				tv_bg_show.setTextColor(getResources().getColor(R.color.bg_high));
				break;
			}
		}
	}

	/**
	 * case_ is passed unchanged to LogDeleteConfirmListener, which is run by the overwrite button.
	 */
	public void showDialog(final int case_, String error_message) {
		DialogBuilder dialog = new DialogBuilder(getActivity());
		dialog.setTitle("提示");
		dialog.setMessage(error_message);
		dialog.addButton("覆盖", new LogDeleteConfirmListener(this, case_)).addButton("取消", new BgDialogCancelListener(this))
				.create().show();
	}

	/**
	 * Set only in edit mode from the "id" extra and read by goDelete.
	 */
	public int idForEdit;

	final void goDelete() {
		BgLogDao db = new BgLogDao(getActivity());
		BgLogInfo log = db.getById(idForEdit);
		// 待上传，本地删除
		if (1 == log.getState() ) {

			db.deleteById(String.valueOf(idForEdit));
			completeDelete();

		} else {
			BgLogInfo bl = new BgLogInfo();
			bl.setPatient_id(String.valueOf(userinfo.getUserID()));
			bl.setId(idForEdit);
			// Other logs are kept with state 3, and the server is then asked to delete them.
			bl.setState(3);
			try {
				db.markUpdated(bl);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// 通知网络服务器删除
			((AddBloodGlucoseLogActivity) getActivity()).deleteBgLogOnNet(idForEdit,
					db.getById(idForEdit).getNet_id(), db.getById(idForEdit).getBgValueTime());
			completeDelete();
		}

	}

	private void completeDelete() {
		toast("已删除");
		getActivity().finish();
		// Both this activity and the running MainActivity are closed, and a fresh MainActivity is
		// started with the page flags and the incoming backUrl.
		MainActivity.instance.finish();
		
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.putExtra("pageNumFlag", 1);
		intent.putExtra("LOGIN_CHANNEL", 3);
		intent.putExtra("backUrl", getActivity().getIntent().getStringExtra("backUrl"));
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void toast(String s) {
		Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_bg_add1:
			// Clears or sets one digit and keeps the others, e.g. lowBg 10101 with box 2 checked
			// gives 10000 + 101 + 1000 = 11101.
			lowBg = isChecked ? (lowBg % 10000 + 10000) : (lowBg % 10000);
			break;
		case R.id.cb_bg_add2:
			lowBg = isChecked ? ((lowBg / 10000 * 10000) + (lowBg % 1000) + 1000) : ((lowBg / 10000 * 10000) + (lowBg % 1000));
			break;
		case R.id.cb_bg_add3:
			lowBg = isChecked ? ((lowBg / 1000 * 1000) + (lowBg % 100) + 100) : ((lowBg / 1000 * 1000) + (lowBg % 100));
			break;
		case R.id.cb_bg_add4:
			lowBg = isChecked ? ((lowBg / 100 * 100) + (lowBg % 10) + 10) : ((lowBg / 100 * 100) + (lowBg % 10));
			break;
		case R.id.cb_bg_add5:
			lowBg = isChecked ? ((lowBg / 10 * 10) + 1) : (lowBg / 10 * 10);
			break;
		}
		((AddBloodGlucoseLogActivity) getActivity()).lowBgLevel = lowBg;
	}
}
