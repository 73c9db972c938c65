/*
 * Hosts the medication-reminder screens and switches between them with an integer stage, where
 * each stage is a fragment tag built from this class name plus the stage number. Stage 0 is the
 * reminder list, stage 2 is the edit view, and stage 1 is the detail page that the fragments open
 * through onResult. The back and action buttons branch on the current stage. The alarm list comes
 * from AlarmDao for the stored phone number and is shared with the fragments through getAlarmList.
 * If the user has no alarms yet, one default scheme is created and saved first.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.callback.IntCallback;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.fragment.AlarmAddFragmnet;
import com.he.chronicmanagement.fragment.AlarmFragment;
import com.he.chronicmanagement.fragment.FragmentFactory;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends BaseActivity implements View.OnClickListener, IntCallback {
	private Fragment currentFragment;
	private TextView backButton;
	/**
	 * Current page: 0 is the list, 1 is the detail page reached by onResult, and 2 is the edit
	 * view. The value doubles as the suffix of the fragment tag that FragmentFactory resolves.
	 */
	private int stage;
	private AlarmDao alarmDao;

	private AlarmInfo currentAlarm;
	private List<AlarmInfo> alarmList;
	TextView titleText;
	TextView actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		bindViews();
		initData();

	}

	private void bindViews() {
		backButton = (TextView) findViewById(R.id.back_button);
		actionButton = (TextView) findViewById(R.id.action_button);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	private void initData() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		alarmList = new ArrayList<AlarmInfo>();
		alarmDao = new AlarmDao(this);
		// Replaces the empty list built above with the rows for the logged-in phone number, so the
		// fragments see what is stored.
		alarmList = alarmDao.getAlarms(PreferenceUtils.getPhoneNum(this));

		// With no stored alarms, one scheme is added to the list and persisted. It reminds three
		// times a day (07:00, 11:00, 18:00) on every weekday, so the list fragment always has at
		// least one entry.
		if (alarmList.size() == 0) {
			currentAlarm = new AlarmInfo();
			currentAlarm.setAlarmCycle("每一周");
			currentAlarm.setAlarmTag("方案 1");
			currentAlarm.setId("1");
			currentAlarm.setAlarmTimeOne(DateTimeUtils.parseTimeOfDayMillis("07:00"));
			currentAlarm.setAlarmTimeTwo(DateTimeUtils.parseTimeOfDayMillis("11:00"));
			currentAlarm.setAlarmTimeThree(DateTimeUtils.parseTimeOfDayMillis("18:00"));
			currentAlarm.setAlarmWeek("周一周二周三周四周五周六周日");
			currentAlarm.setPhoneNum(PreferenceUtils.getPhoneNum(this));
			currentAlarm.setAlarmSelected(false);
			alarmList.add(currentAlarm);
			try {
				// A database failure is only logged, so the default alarm still exists in memory
				// for this session even if it was not saved.
				alarmDao.saveOrUpdate(currentAlarm);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		stage = 0;
		currentFragment = new AlarmFragment();
		// The tag ends in 0, matching the stage, so later lookups by tag in showEditStep and
		// showGlucoseStep can find this list fragment again.
		getFragmentManager().beginTransaction()
				.add(R.id.info_container, currentFragment, AlarmActivity.class.getName() + stage).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBackClick();
			break;
		case R.id.action_button:
			onActionClick();
			break;
		default:
			break;
		}
	}

	public void onActionClick() {
		// Stage 0 opens the edit view (0 to 2). Stage 1 saves the detail fragment and steps back.
		// Stage 2 returns to the list (2 to 0).
		switch (stage) {
		case 0:
			showEditStep();
			break;
		case 1:// 编辑页保存
			saveAlarmFragment();
			goBackStep();
			break;
		case 2:
			showGlucoseStep();
			break;
		default:
			break;
		}
	}

	public void onBackClick() {
		switch (stage) {
		case 0:
			finish();
			break;
		case 1:
			goBackStep();
			break;
		case 2:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(int tag) {
		showAlarmFragment(tag);
	}

	/**
	 * Only valid in stage 1, because the cast assumes the fragment created for tag suffix 1 is an
	 * AlarmAddFragmnet.
	 */
	private void saveAlarmFragment() {
		((AlarmAddFragmnet) currentFragment).saveData();
	}

	/**
	 * Going from stage 1 to 0 slides the list back in from the left and animates the title out
	 * through AlarmEditUpdater. This always lands on stage 0, even when the detail page was opened
	 * from stage 2.
	 */
	private void goBackStep() {
		stage--;
		currentFragment = switchFragment(false, currentFragment, AlarmActivity.class.getName() + stage,
				R.id.info_container);
		new ViewAnimator(getApplicationContext(), null, titleText, null, new AlarmEditUpdater(this)).animateOut();
	};

	/**
	 * Both the list (0) and the edit view (2) lead to stage 1. Any other stage keeps its value and
	 * reloads that same fragment.
	 */
	private void showAlarmFragment(int tag) {
		switch (stage) {
		case 0:
			stage = stage + 1;
			break;
		case 2:
			stage = stage - 1;
			break;
		default:
			break;
		}
		currentFragment = switchFragment(true, currentFragment, AlarmActivity.class.getName() + stage,
				R.id.info_container);
		Bundle bundle = new Bundle();
		bundle.putInt("tag", tag);
		// The tag reaches the detail fragment as the "tag" argument before the title animation
		// runs.
		currentFragment.setArguments(bundle);
		new ViewAnimator(getApplicationContext(), null, titleText, null, new AlarmConfirmUpdater(this, tag)).animateIn();
	}

	private void showEditStep() {
		// Moves from 0 to 2. The fragment is reused when the manager still holds it under that
		// tag; otherwise the factory builds it. The swap has no slide animation, unlike
		// switchFragment.
		stage = stage + 2;
		int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(AlarmActivity.class.getName() + stage);
		if (fragment == null)
			fragment = FragmentFactory.createFragmentByTag(AlarmActivity.class.getName() + stage);
		ft.replace(R.id.info_container, fragment, AlarmActivity.class.getName() + stage);
		ft.commit();
		currentFragment = fragment;
		titleText.setText("编辑提醒");
		actionButton.setText("完成");

	}

	private void showGlucoseStep() {
		// Moves from 2 back to 0 and restores the list title and the "编辑" action label.
		stage = stage - 2;
		int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(AlarmActivity.class.getName() + stage);
		if (fragment == null)
			fragment = FragmentFactory.createFragmentByTag(AlarmActivity.class.getName() + stage);
		ft.replace(R.id.info_container, fragment, AlarmActivity.class.getName() + stage);
		ft.commit();
		currentFragment = fragment;
		titleText.setText("血糖测量提醒");
		actionButton.setText("编辑");

	}

	/**
	 * Exposes the same list instance, so changes made by a fragment are visible here and the other
	 * way round.
	 */
	public List<AlarmInfo> getAlarmList() {
		return alarmList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
