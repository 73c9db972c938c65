package com.he.chronicmanagement.util;

import static org.junit.Assert.assertEquals;

import com.he.chronicmanagement.bean.AlarmInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** When a reminder plan rings next (DateTimeUtils.getNextAlarmDelay), with the clock read at 11:59:30. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NextAlarmDelayTest {
	private static final long H = 3600000L, D = 24 * H, SLACK = 30000L;
	private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	private final TimeZone zone = TimeZone.getDefault();
	private int today; // 0 Monday .. 6 Sunday

	@Before
	public void itIsHalfAMinuteBeforeNoon() {
		TimeZone.setDefault(new SimpleTimeZone((int) (12 * H - SLACK - Math.floorMod(System.currentTimeMillis(), D)), "noon"));
		today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The delay for a plan ringing at the three times on the days that lie the given numbers of days from today. */
	private long delay(String one, String two, String three, int... daysFromToday) {
		AlarmInfo plan = new AlarmInfo();
		plan.setAlarmTimeOne(DateTimeUtils.parseTimeOfDayMillis(one));
		plan.setAlarmTimeTwo(DateTimeUtils.parseTimeOfDayMillis(two));
		plan.setAlarmTimeThree(DateTimeUtils.parseTimeOfDayMillis(three));
		StringBuilder week = new StringBuilder();
		for (int day = 0; day < 7; day++) {
			for (int d : daysFromToday) {
				if ((today + d) % 7 == day) week.append(DAYS[day]);
			}
		}
		plan.setAlarmWeek(week.toString());
		return DateTimeUtils.getNextAlarmDelay(plan) - SLACK;
	}

	@Test
	public void ringsLaterTodayOnTheNextPlannedDayOrNextWeek() {
		assertEquals(2 * H, delay("08:00", "11:00", "14:00", 0, 6), 3000); // today's 14:00, whatever else is planned
		assertEquals(20 * H, delay("08:00", "09:00", "10:00", 1, 4), 3000); // today's times are past: tomorrow 08:00
		assertEquals(D + 20 * H, delay("08:00", "09:00", "10:00", 2), 3000);
		assertEquals(2 * D + 20 * H, delay("08:00", "11:00", "14:00", 3), 3000); // today is not planned
		assertEquals(6 * D + 20 * H, delay("08:00", "09:00", "10:00", 0), 3000); // only today: next week
	}
}
