/*
 * Builds the form for creating or editing a blood-glucose reminder plan: a tag, three times of
 * day, a weekday picker and an on/off switch. The plan list comes from the host AlarmActivity in
 * onAttach. The "tag" argument selects either a new plan (999) or the index of the plan to edit;
 * initViews uses it to prefill the fields and initCtrl uses it to preselect weekdays. Time fields
 * open a picker through showTime. saveData reads the form into a new AlarmInfo, switches the other
 * plans off when this one is on, stores it in the list and database, and schedules or cancels the
 * broadcast through setPendingAlarm.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.AlarmActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmAddFragmnet extends Fragment implements View.OnClickListener {
	private View view;
	private TextView text_addAlarm_cycle;
	private TextView text_addAlarm_br, text_addAlarm_lunch, text_addAlarm_supper;
	private EditText text_addAlarm_tag;
	private ImageView image_addAlarm_switch, image_addAlarm_alarmswitch;
	/**
	 * Holds the generated day chips: children 0 to 6 are Monday to Sunday and child 7 is "every
	 * day"; initCtrl and saveData rely on this order.
	 */
	ViewGroup viewgroup_addAlarm_weeks;
	// 周名称列表,以星期一开始
	private List<String> weekList = new ArrayList<String>();
	// 选中周列表
	private StringBuffer mWeekList = new StringBuffer();
	// 方案列表
	private List<AlarmInfo> alarmData;
	// 999 表示新增,否则为待编辑方案的位置
	private int tag = 999;
	/**
	 * The plan being edited; stays a blank AlarmInfo when adding.
	 */
	private AlarmInfo currentAlarm = new AlarmInfo();
	/**
	 * Rebuilt by each saveData call from the form values.
	 */
	private AlarmInfo tempAlarmInfo = new AlarmInfo();
	/**
	 * Starting times in HH:mm handed to the picker; a new plan uses "07:00", "11:00" and "18:00".
	 */
	private String bTime, lTime, sTime;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be an AlarmActivity, otherwise this cast throws.
		this.alarmData = ((AlarmActivity) activity).getAlarmList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_alarm_add, container, false);
		initViews(view);
		initCtrl();
		return view;
	}

	private void initViews(View view) {
		text_addAlarm_cycle = (TextView) view
				.findViewById(R.id.text_addAlarm_cycle);
		text_addAlarm_br = (TextView) view.findViewById(R.id.text_addAlarm_br);
		text_addAlarm_lunch = (TextView) view
				.findViewById(R.id.text_addAlarm_lunch);
		text_addAlarm_supper = (TextView) view
				.findViewById(R.id.text_addAlarm_supper);
		text_addAlarm_tag = (EditText) view
				.findViewById(R.id.text_addAlarm_tag);
		image_addAlarm_switch = (ImageView) view
				.findViewById(R.id.image_addAlarm_switch);
		image_addAlarm_alarmswitch = (ImageView) view
				.findViewById(R.id.image_addAlarm_alarmswitch);
		viewgroup_addAlarm_weeks = (ViewGroup) view
				.findViewById(R.id.viewgroup_addAlarm_weeks);
		// Chips are added in this order so that a child's index matches its position in weekList,
		// and the "每天" chip ends up last.
		addAlarmWeek("周一", viewgroup_addAlarm_weeks);
		addAlarmWeek("周二", viewgroup_addAlarm_weeks);
		addAlarmWeek("周三", viewgroup_addAlarm_weeks);
		addAlarmWeek("周四", viewgroup_addAlarm_weeks);
		addAlarmWeek("周五", viewgroup_addAlarm_weeks);
		addAlarmWeek("周六", viewgroup_addAlarm_weeks);
		addAlarmWeek("周日", viewgroup_addAlarm_weeks);
		addAlarmWeek("每天", viewgroup_addAlarm_weeks);
		weekList.add("周一");
		weekList.add("周二");
		weekList.add("周三");
		weekList.add("周四");
		weekList.add("周五");
		weekList.add("周六");
		weekList.add("周日");

		// Requires an arguments bundle; with no "tag" key the fragment opens as a new plan.
		tag = getArguments().getInt("tag", 999);
		if (tag != 999) {// 编辑闹钟
			currentAlarm = alarmData.get(tag);
			text_addAlarm_tag.setText(currentAlarm.getAlarmTag());
			bTime = DateTimeUtils.formatTimeAfterToday(currentAlarm
					.getAlarmTimeOne());
			lTime = DateTimeUtils.formatTimeAfterToday(currentAlarm
					.getAlarmTimeTwo());
			sTime = DateTimeUtils.formatTimeAfterToday(currentAlarm
					.getAlarmTimeThree());
		} else {
			if (alarmData.size() > 0) {
				// Suggests a name from the last plan's numeric id plus one, e.g. a last id of "3"
				// gives "方案 4"; saveData uses the same rule to set the id.
				text_addAlarm_tag.setText("方案 "
						+ (1 + Integer.parseInt(alarmData
								.get(alarmData.size() - 1).getId())));
			} else {
				text_addAlarm_tag.setText("方案 " + 1);
			}
			bTime = "07:00";
			lTime = "11:00";
			sTime = "18:00";
		}
		text_addAlarm_br.setText(bTime);
		text_addAlarm_lunch.setText(lTime);
		text_addAlarm_supper.setText(sTime);
		// Both switch images start selected, so a plan is on unless the user turns it off, and
		// this applies when editing too.
		image_addAlarm_switch.setSelected(true);
		image_addAlarm_alarmswitch.setSelected(true);
	}

	private void initCtrl() {
		text_addAlarm_cycle.setOnClickListener(this);
		text_addAlarm_br.setOnClickListener(this);
		text_addAlarm_lunch.setOnClickListener(this);
		text_addAlarm_supper.setOnClickListener(this);
		image_addAlarm_switch.setOnClickListener(this);
		int childCount = viewgroup_addAlarm_weeks.getChildCount();
		// The last child (every day) gets a listener that toggles all days and the others get one
		// that toggles a single day; both receive childCount, which is 8 here.
		viewgroup_addAlarm_weeks.getChildAt(childCount - 1).setOnClickListener(
				new WeekToggleListener(this, childCount));
		for (int i = 0; i < childCount - 1; i++) {
			viewgroup_addAlarm_weeks.getChildAt(i).setOnClickListener(
					new AlarmWeekClickListener(this, childCount));
		}
		if (tag != 999) {// 编辑闹钟

			// The stored week string is the concatenation of the two-character day names written
			// by saveData, so 14 characters means all seven days.
			String code = currentAlarm.getAlarmWeek();
			// 七天全选时同时选中“每天”
			if (code.length() == 14)
				for (int i = 0; i < 8; i++)
					viewgroup_addAlarm_weeks.getChildAt(i).setSelected(true);

			// Walks the string two characters at a time and passes the second character of each
			// name to CodeDict.getTrailingDigit; for "周三" at i = 0 that is substring(1, 2), the
			// character after 周. Results 1 to 7 select children 0 to 6.
			for (int i = 0; i < code.length() / 2; i++) {
				switch (CodeDict
						.getTrailingDigit(code.substring(1 + i * 2, 2 + i * 2))) {
				case 1:
					viewgroup_addAlarm_weeks.getChildAt(0).setSelected(true);
					break;
				case 2:
					viewgroup_addAlarm_weeks.getChildAt(1).setSelected(true);
					break;
				case 3:
					viewgroup_addAlarm_weeks.getChildAt(2).setSelected(true);
					break;
				case 4:
					viewgroup_addAlarm_weeks.getChildAt(3).setSelected(true);
					break;
				case 5:
					viewgroup_addAlarm_weeks.getChildAt(4).setSelected(true);
					break;
				case 6:
					viewgroup_addAlarm_weeks.getChildAt(5).setSelected(true);
					break;
				case 7:
					viewgroup_addAlarm_weeks.getChildAt(6).setSelected(true);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_addAlarm_cycle:
			break;
		// Opens the picker starting from the breakfast time string held in bTime.
		case R.id.text_addAlarm_br:
			showTime(text_addAlarm_br, bTime);
			break;
		case R.id.text_addAlarm_lunch:
			showTime(text_addAlarm_lunch, lTime);
			break;
		case R.id.text_addAlarm_supper:
			showTime(text_addAlarm_supper, sTime);
			break;
		case R.id.image_addAlarm_switch:
			// Flips the plan switch and copies its new state onto the second image, so the two
			// always match.
			image_addAlarm_switch.setSelected(!image_addAlarm_switch
					.isSelected());
			image_addAlarm_alarmswitch
					.setSelected(image_addAlarm_switch.isSelected());
			break;
		default:
			break;
		}
	}

	// 程序生成选择周的选项
	private void addAlarmWeek(String capital, ViewGroup parent) {
		// Margins and padding are in pixels and the text size is in scaled pixels, which are the
		// units setMargins, setPadding and setTextSize take.
		TextView week = new TextView(getActivity());
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		margin.setMargins(20, 5, 20, 5);
		week.setLayoutParams(margin);
		week.setTextColor(Color.WHITE);
		week.setBackgroundResource(R.drawable.toggle_gender_nomal_manager);
		week.setPadding(12, 12, 12, 12);
		week.setTextSize(18);
		week.setText(capital);
		parent.addView(week);
	}

	/**
	 * 保存配置方案
	 */

	public void saveData() {
		// 初始化
		tempAlarmInfo = new AlarmInfo();
		// 遍历
		for (int i = 0; i < 7; i++) {
			// Only children 0 to 6 are read, so the every-day chip never adds a name; selected
			// names are appended in Monday-to-Sunday order, e.g. Monday and Wednesday give "周一周三".
			if (viewgroup_addAlarm_weeks.getChildAt(i).isSelected()) {
				mWeekList.append(weekList.get(i));
			}
		}
		String alarmTag, time1, time2, time3;
		alarmTag = text_addAlarm_tag.getText().toString().trim();
		time1 = text_addAlarm_br.getText() + "";
		time2 = text_addAlarm_lunch.getText() + "";
		time3 = text_addAlarm_supper.getText() + "";
		// Converts each shown HH:mm text into milliseconds through DateTimeUtils.
		long delay1 = DateTimeUtils.parseTimeOfDayMillis(time1);
		long delay2 = DateTimeUtils.parseTimeOfDayMillis(time2);
		long delay3 = DateTimeUtils.parseTimeOfDayMillis(time3);
		tempAlarmInfo.setAlarmTag(alarmTag);
		tempAlarmInfo.setAlarmTimeOne(delay1);
		tempAlarmInfo.setAlarmTimeTwo(delay2);
		tempAlarmInfo.setAlarmTimeThree(delay3);
		tempAlarmInfo.setAlarmWeek(new String(mWeekList));
		tempAlarmInfo.setPhoneNum(PreferenceUtils.getPhoneNum(getActivity()));
		tempAlarmInfo.setAlarmSelected(image_addAlarm_switch.isSelected());

		// 闹钟编号
		if (tag != 999) {// 编辑闹钟
			// An edited plan keeps its id so that saveOrUpdate below targets the same record.
			tempAlarmInfo.setId(currentAlarm.getId());
		} else {
			// 计算id
			if (alarmData.size() > 0) {
				tempAlarmInfo.setId(""
						+ (1 + Integer.parseInt(alarmData
								.get(alarmData.size() - 1).getId())));
			} else {
				tempAlarmInfo.setId("" + 1);
			}
		}
		// 数据检查
		if (tempAlarmInfo.getAlarmWeek().length() == 0) {
			Toast.makeText(getActivity(), "信息不全，添加失败！", Toast.LENGTH_SHORT).show();
		} else {
			AlarmDao alarmDao = new AlarmDao(getActivity());

			if (alarmData.size() > 0) {
				// Only one plan may be on: when this one is on, every plan in the list is switched
				// off and written back first; an update error is only printed and the loop
				// continues.
				if (tempAlarmInfo.isAlarmSelected()) {// 当且仅当当前方案为开启状态才需要更新其余方案为关闭状态
					for (int i = 0; i < alarmData.size(); i++) {
						alarmData.get(i).setAlarmSelected(false);
						try {
							alarmDao.update(alarmData.get(i));
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Replacing at the same index keeps the order in which the plans are shown.
			if (tag != 999) {// 编辑闹钟
				// 移除待编辑闹钟
				alarmData.remove(this.tag);
				// 将编辑过的闹钟添加到原有的位置,确保显示顺序
				alarmData.add(this.tag, tempAlarmInfo);
			} else {
				// 添加新闹钟
				alarmData.add(tempAlarmInfo);
			}
			// Scheduling happens before the database write, so a failing saveOrUpdate still leaves
			// the alarm set and the list changed.
			setPendingAlarm(tempAlarmInfo, tempAlarmInfo.isAlarmSelected());
			try {
				alarmDao.saveOrUpdate(tempAlarmInfo);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}

	// 控制时间选择器 startTime:HH:mm
	public void showTime(TextView textTime, String startTime) {
		// Splits "HH:mm" at the colon, e.g. "07:30" gives hour 7 and minute 30; a string without a
		// colon makes substring throw.
		int bHour = Integer.parseInt(startTime.substring(0,
				startTime.indexOf(":")));
		int bMinute = Integer.parseInt(startTime.substring(
				startTime.indexOf(":") + 1, startTime.length()));
		// The calendar holds the current time and goes to AlarmTimeSetListener together with the
		// field the picker was opened from.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// The last argument, false, shows the picker in 12-hour mode.
		final TimePickerDialog tdp = new TimePickerDialog(getActivity(),
				TimePickerDialog.THEME_HOLO_LIGHT, new AlarmTimeSetListener(
						this, calendar, textTime), bHour, bMinute, false);
		tdp.show();
	}

	/**
	 * 设置下一个闹钟
	 */
	private void setPendingAlarm(AlarmInfo input, boolean toggle) {
		// DateTimeUtils computes the wait in milliseconds until the plan's next time, and that
		// wait is added to the current time to get the trigger moment.
		long delay = DateTimeUtils.getNextAlarmDelay(input);
		Intent intent = new Intent("MEASURE_CLOCK");
		intent.putExtra("msg", "您该测血糖了");
		intent.putExtra("pendingAlarmInfo", input);
		// Request code 0 and the fixed action mean every plan shares one PendingIntent:
		// FLAG_CANCEL_CURRENT replaces any earlier one, and the cancel in the else branch removes
		// it whichever plan set it.
		PendingIntent pending = PendingIntent.getBroadcast(getActivity(), 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getActivity()
				.getSystemService(Context.ALARM_SERVICE);
		if (toggle) {
			// RTC_WAKEUP fires at wall-clock time and wakes the device; the toast then shows how
			// long remains until the next alarm.
			alarmManager.set(AlarmManager.RTC_WAKEUP, delay
					+ System.currentTimeMillis(), pending);
			Toast.makeText(getActivity(),
					DateTimeUtils.formatTimeUntilNextAlarm(input),
					Toast.LENGTH_SHORT).show();
		} else {
			alarmManager.cancel(pending);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides any keyboard the tag field opened once the fragment stops.
		KeyboardUtils.hideKeyboard(text_addAlarm_tag, getActivity());
	}

}
