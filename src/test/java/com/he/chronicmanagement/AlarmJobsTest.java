/*
 * Drives the measuring-reminder screens under Robolectric in the zh-rCN locale, against the server
 * TestServer starts once when the class loads. Each test logs in a fresh phone number through
 * open, which reaches AlarmActivity from the home screen's time tile or through the personal tab.
 * The tests then act on the list rows, the add/edit form and the ringing screen. Results are
 * checked in three places: the plans stored through AlarmDao, the alarms held by the shadow
 * AlarmManager, and the texts and toasts on screen. The main field is set by open and reused to
 * reopen the reminders after a plan is written straight to the database, so open must run first in
 * each test.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.util.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Measuring reminders: the list and its switch, adding a plan, edit mode, and the reminder ringing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlarmJobsTest {
	static {
		// Started in the static initializer so the server is running before any test method logs
		// in; AppStart.login registers each phone number on it.
		TestServer.get();
	}

	/**
	 * Home screen from the last open call; tests click its time tile again so that a newly built
	 * AlarmActivity lists plans saved directly through AlarmDao.
	 */
	private MainActivity main;

	/** Logs in and opens the reminders from the home screen's time tile, or from 个人 -> 测量提醒. */
	private AlarmActivity open(String phone, boolean fromPersonal) {
		main = AppStart.login(phone);
		// Drains work posted to the main looper so the home screen's tabs and tiles exist before
		// they are clicked.
		idle();
		if (fromPersonal) {
			main.findViewById(R.id.main_tab_personal).performClick();
			idle();
			main.findViewById(R.id.linear_personal_measureRemind).performClick();
		} else {
			main.findViewById(R.id.textTime).performClick();
		}
		// Both paths end with the home screen starting AlarmActivity, which AppStart.next waits
		// for and builds with the intent it was given.
		AlarmActivity a = (AlarmActivity) AppStart.next(main);
		idle();
		return a;
	}

	/**
	 * The three times are time-of-day millis from DateTimeUtils; week is the weekday names run
	 * together, e.g. 周六周日 for a weekend-only plan.
	 */
	private static AlarmInfo plan(String id, String phone, String tag, String week) {
		AlarmInfo p = new AlarmInfo();
		p.setId(id);
		p.setPhoneNum(phone);
		p.setAlarmTag(tag);
		p.setAlarmTimeOne(DateTimeUtils.parseTimeOfDayMillis("07:00"));
		p.setAlarmTimeTwo(DateTimeUtils.parseTimeOfDayMillis("11:00"));
		p.setAlarmTimeThree(DateTimeUtils.parseTimeOfDayMillis("18:00"));
		p.setAlarmWeek(week);
		return p;
	}

	/**
	 * getChildAt indexes the row views the ListView has laid out, so position is an on-screen
	 * index rather than an adapter position.
	 */
	private static View row(Activity a, int position) {
		return ((ListView) a.findViewById(R.id.list_personal_measureremind)).getChildAt(position);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Shadow of the application's AlarmManager, used to read back each alarm the app scheduled or
	 * cancelled.
	 */
	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** The next of today's or tomorrow's 07:00, 11:00 and 18:00, for a plan of every day. */
	private static long nextOfSevenElevenEighteen() {
		// Day 0 tries today's 07:00, 11:00 and 18:00, day 1 tomorrow's, and so on. For example, at
		// 12:30 the 07:00 and 11:00 slots are past and today's 18:00 is returned; at 19:00 day 1's
		// 07:00 is returned. The loop always ends by day 1, because tomorrow's 07:00 is always
		// later than now.
		long now = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		for (int day = 0; ; day++) {
			for (int hour : new int[] {7, 11, 18}) {
				c.setTimeInMillis(now);
				c.add(Calendar.DATE, day);
				// The milliseconds of now are left in place, so the result can be up to a second
				// off; the caller's assertion allows 5000 ms.
				c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), hour, 0, 0);
				if (c.getTimeInMillis() > now) return c.getTimeInMillis();
			}
		}
	}

	@Test
	public void theFirstOpenCreatesAPlanAndOnlyOnePlanCanBeSwitchedOn() throws Exception {
		TestServer.clearOf("7:00", "11:00", "18:00"); // the next ring
		String phone = "13800001601";
		AlarmActivity a = open(phone, false);
		View first = row(a, 0);
		// The first open writes a default plan: title 方案 1, its first time 07:00 in the subtitle,
		// its last time 18:00 in item_unit, and seven weekday marks.
		assertEquals("方案 1", text(first, R.id.item_title));
		assertEquals("07:00", text(first, R.id.item_subtitle));
		assertEquals("18:00", text(first, R.id.item_unit));
		assertEquals(7, ((ViewGroup) first.findViewById(R.id.item_week_container)).getChildCount());
		AlarmDao dao = new AlarmDao(a);
		// Exactly one stored plan shows the default was saved, not just displayed.
		assertEquals(1, dao.getAlarms(phone).size());

		// a second plan: the list shows the newest first
		dao.saveOrUpdate(plan("2", phone, "方案 2", "周六周日"));
		// Going back and reopening from the home tile builds a new AlarmActivity, which now lists
		// plan 2 at row 0 and plan 1 at row 1.
		a.findViewById(R.id.back_button).performClick();
		main.findViewById(R.id.textTime).performClick();
		a = (AlarmActivity) AppStart.next(main);
		idle();
		// Switching on plan 1, which runs every day, schedules an RTC_WAKEUP alarm at the next of
		// its three times and toasts the time left.
		row(a, 1).findViewById(R.id.item_badge).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("距离下次响铃"));
		ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals((double) nextOfSevenElevenEighteen(), alarm.triggerAtTime, 5000);
		assertTrue(dao.getAlarm("1").isAlarmSelected());

		// While plan 1 is on, switching on plan 2 is refused with a toast asking that the chosen
		// plan be closed first, and plan 2 stays unselected.
		row(a, 0).findViewById(R.id.item_badge).performClick();
		assertEquals("请先关闭已选方案", ShadowToast.getTextOfLatestToast());
		assertFalse(dao.getAlarm("2").isAlarmSelected());

		// A second click on plan 1's badge switches it off and cancels its alarm, leaving none
		// scheduled.
		row(a, 1).findViewById(R.id.item_badge).performClick();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertFalse(dao.getAlarm("1").isAlarmSelected());
	}

	@Test
	public void addsAPlanForEveryDayAndRefusesOneWithoutWeekdays() {
		String phone = "13800001602";
		AlarmActivity a = open(phone, true);
		// Saving the add form with no weekday chosen is refused with the incomplete-information
		// toast, and the store still holds only the default plan.
		a.findViewById(R.id.text_personal_measureremind_addprogram).performClick();
		idle();
		a.findViewById(R.id.action_button).performClick();
		assertEquals("信息不全，添加失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new AlarmDao(a).getAlarms(phone).size());
		idle();

		a.findViewById(R.id.text_personal_measureremind_addprogram).performClick();
		idle();
		EditText name = (EditText) a.findViewById(R.id.text_addAlarm_tag);
		// The suggested name counts on from the one stored plan, giving 方案 2.
		assertEquals("方案 2", name.getText().toString());
		name.setText("早晚测");
		a.findViewById(R.id.text_addAlarm_br).performClick();
		// The picker opened by text_addAlarm_br; updateTime and the positive button set the first
		// time to 06:30.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(6, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ViewGroup weeks = (ViewGroup) a.findViewById(R.id.viewgroup_addAlarm_weeks);
		// Child 7 follows the seven weekday children; it selects all of them, stored as the seven
		// names in order.
		weeks.getChildAt(7).performClick(); // 每天
		a.findViewById(R.id.action_button).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("距离下次响铃"));
		idle();

		AlarmInfo added = new AlarmDao(a).getAlarm("2");
		assertEquals("早晚测", added.getAlarmTag());
		assertEquals(DateTimeUtils.parseTimeOfDayMillis("06:30").longValue(), added.getAlarmTimeOne());
		assertEquals("周一周二周三周四周五周六周日", added.getAlarmWeek());
		// Saving also switched the new plan on: exactly one alarm is scheduled, and the list shows
		// the plan first with its 06:30 time.
		assertTrue(added.isAlarmSelected());
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals("早晚测", text(row(a, 0), R.id.item_title));
		assertEquals("06:30", text(row(a, 0), R.id.item_subtitle));
	}

	@Test
	public void editModeDeletesAPlanAndOpensAnotherForEditing() throws Exception {
		String phone = "13800001603";
		AlarmDao dao = new AlarmDao(RuntimeEnvironment.getApplication());
		// Two plans saved before the first open mean no default plan is added (only one plan
		// remains after plan 2 is deleted); plan 2, saved last, is row 0.
		dao.saveOrUpdate(plan("1", phone, "方案 1", "周一周日"));
		dao.saveOrUpdate(plan("2", phone, "方案 2", "周三"));
		AlarmActivity a = open(phone, false);
		row(a, 0).findViewById(R.id.item_badge).performClick(); // 方案 2 switched on
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The action button toggles edit mode; its label reads 完成 while editing and goes back to
		// 编辑 after the form is saved.
		a.findViewById(R.id.action_button).performClick(); // 编辑
		idle();
		assertEquals("完成", text(a.getWindow().getDecorView(), R.id.action_button));
		// In edit mode the row's state image deletes the plan; deleting the switched-on plan also
		// cancels its alarm.
		row(a, 0).findViewById(R.id.image_measureremind_state).performClick();
		assertEquals(null, dao.getAlarm("2"));
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		ListView list = (ListView) a.findViewById(R.id.list_personal_measureremind);
		// Lets the list refresh; edit-mode rows show the title in text_measureremind_title rather
		// than item_title.
		idle();
		assertEquals("方案 1", text(row(a, 0), R.id.text_measureremind_title));
		// An item click in edit mode opens the form filled from plan 1, whose 周一周日 selects weekday
		// children 0 and 6.
		list.performItemClick(row(a, 0), 0, 0);
		idle();
		assertEquals("方案 1", ((EditText) a.findViewById(R.id.text_addAlarm_tag)).getText().toString());
		ViewGroup weeks = (ViewGroup) a.findViewById(R.id.viewgroup_addAlarm_weeks);
		assertTrue(weeks.getChildAt(0).isSelected());
		assertTrue(weeks.getChildAt(6).isSelected());
		// Adding child 2 stores 周一周三周日: weekday order, not click order.
		weeks.getChildAt(2).performClick(); // 周三
		// The form's switch turns the plan off, so it is stored unselected.
		a.findViewById(R.id.image_addAlarm_switch).performClick(); // switched off
		a.findViewById(R.id.action_button).performClick();
		idle();

		List<AlarmInfo> stored = dao.getAlarms(phone);
		assertEquals(1, stored.size());
		assertEquals("周一周三周日", stored.get(0).getAlarmWeek());
		assertFalse(stored.get(0).isAlarmSelected());
		assertEquals("编辑", text(a.getWindow().getDecorView(), R.id.action_button));
	}

	@Test
	public void theReminderRingsAndItsButtonsDismissItOrOpenTheHomeScreen() throws Exception {
		TestServer.clearOf("0:00"); // both rings today
		AlarmActivity a = open("13800001604", false);
		// plan 1 rings in two seconds, then a minute later
		Calendar dayStart = Calendar.getInstance();
		dayStart.set(dayStart.get(Calendar.YEAR), dayStart.get(Calendar.MONTH), dayStart.get(Calendar.DATE), 0, 0, 0);
		dayStart.set(Calendar.MILLISECOND, 0);
		// first is a time-of-day offset in ms: now minus midnight, cut to whole seconds, plus
		// 2000. At 08:15:30.700 that is 29730000 + 2000 = 29732000, i.e. 08:15:32.
		long first = (System.currentTimeMillis() - dayStart.getTimeInMillis()) / 1000 * 1000 + 2000;
		AlarmDao dao = new AlarmDao(a);
		AlarmInfo plan = dao.getAlarm("1");
		// Only plan 1's first and second times change; its third stays as stored.
		plan.setAlarmTimeOne(first);
		plan.setAlarmTimeTwo(first + 60000);
		dao.saveOrUpdate(plan);
		// Reopening makes the list load the changed times before the plan is switched on.
		a.findViewById(R.id.back_button).performClick();
		main.findViewById(R.id.textTime).performClick();
		a = (AlarmActivity) AppStart.next(main);
		idle();
		row(a, 0).findViewById(R.id.item_badge).performClick();
		NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sleeps in real time until the scheduled trigger, so the sends below happen after the
		// first ring time has passed.
		Thread.sleep(Math.max(0, alarms().peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis()));

		while (shadowOf(a).getNextStartedActivity() != null) ; // what the login and home screens started
		// The ring is run twice, once for each button: exitBtn0 only closes the ringing screen,
		// goto_main_btn also starts MainActivity.
		for (int button : new int[] {R.id.exitBtn0, R.id.goto_main_btn}) {
			// Sends the scheduled PendingIntent directly, as AlarmManager would at its trigger
			// time; idle then runs the main-looper work this causes.
			alarms().peekNextScheduledAlarm().operation.send();
			idle();
			// the plan's next ring is held: the one a minute later
			assertEquals(1, alarms().getScheduledAlarms().size());
			// Expected next trigger is midnight plus first plus 60000 ms, within a second. On the
			// second pass the one-minute ring has not yet passed in real time, so the same time is
			// expected again.
			assertEquals(dayStart.getTimeInMillis() + first + 60000.0, alarms().peekNextScheduledAlarm().triggerAtTime, 1000);
			assertEquals("您该测血糖了", shadowOf(shadowOf(notifications).getAllNotifications().get(0))
					.getContentText());
			Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(AlarmRingActivity.class.getName(), ring.getComponent().getClassName());
			// The ringing screen is built from the intent the ring started; its message is the
			// second child of exitBtn0's parent.
			Activity screen = Robolectric.buildActivity(AlarmRingActivity.class, ring).setup().get();
			assertEquals("该测量血糖了", ((TextView) ((ViewGroup) screen.findViewById(R.id.exitBtn0).getParent()).getChildAt(1))
					.getText().toString());
			screen.findViewById(button).performClick();
			// Either button finishes the screen and clears the notification; only goto_main_btn
			// leaves a started MainActivity behind.
			assertTrue(screen.isFinishing());
			assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(button == R.id.goto_main_btn ? MainActivity.class.getName() : null,
					home == null ? null : home.getComponent().getClassName());
		}
	}
}
