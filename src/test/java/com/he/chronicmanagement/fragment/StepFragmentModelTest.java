/*
 * Stores step rows for two patients at local midnights a set number of days back, sends a live
 * reading through the model's callback, and checks the week and month series StepFragmentModel
 * builds for patient 7. Stored rows land in the slot of their day, today's slot takes the live
 * reading, and the label strings end at today's date.
 */
package com.he.chronicmanagement.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.he.chronicmanagement.TestServer;
import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.db.StepDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The step page's week and month: one slot a day from the stored days, today's slot from the live count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepFragmentModelTest {

	/**
	 * Returns in epoch seconds, the unit the rows' dates are set in; MILLISECOND is never cleared
	 * but the division by 1000 drops it.
	 */
	private static long midnight(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.add(Calendar.DATE, -daysAgo);
		return c.getTimeInMillis() / 1000;
	}

	private static void day(StepDao dao, String patient, int daysAgo, int steps) {
		StepInfo s = new StepInfo();
		s.setPatient_id(patient);
		s.setDate(midnight(daysAgo));
		s.setStep(steps);
		// lv2 is a tenth of the steps; for six days ago (1006 steps) that is 100, which the week's
		// first slot reports as its duration.
		s.setLv2(steps / 10);
		dao.saveStep(s);
	}

	private static int[] steps(List<DataStructPerSecond> days) {
		int[] r = new int[days.size()];
		for (int i = 0; i < r.length; i++) r[i] = days.get(i).getStepCount();
		return r;
	}

	@Test
	public void weekAndMonthPutEachStoredDayInItsSlotAndTheLiveCountLast() throws Exception {
		TestServer.clearOf("0:00");
		Context c = RuntimeEnvironment.getApplication();
		StepDao dao = new StepDao(c);
		// Steps are 1000 plus the days back, so each value names its day: 0 and 6 fall in the
		// week, 7 just before it, 30 in the month's first slot and 31 outside it.
		for (int d : new int[] {0, 1, 6, 7, 30, 31}) day(dao, "7", d, 1000 + d);
		day(dao, "8", 3, 5000);
		StepFragmentModel model = new StepFragmentModel();
		DataStructPerSecond live = new DataStructPerSecond();
		live.setStepCount(321);
		live.setDuration(90);
		// A live reading of 321 steps and duration 90 goes in through the callback, as the step
		// source would deliver it.
		model.mCallback.stepOutput(live);

		// Today's stored row gives way to the live count; days before the range and other patients stay out.
		List<DataStructPerSecond> week = model.getWeekData(c, "7");
		// Slot 0 is six days ago, slot 6 is today.
		assertEquals("[1006, 0, 0, 0, 0, 1001, 321]", Arrays.toString(steps(week)));
		assertEquals(100, week.get(0).getDuration());
		assertEquals(90, week.get(6).getDuration());
		int[] month = steps(model.getMonthData(c, "7"));
		assertEquals(31, month.length);
		assertEquals(1030, month[0]);
		// Slot 30 - d holds the day d days back: six days ago sits at 24, yesterday at 29.
		assertEquals(1006, month[24]);
		assertEquals(1001, month[29]);
		assertEquals(321, month[30]);
		// The sum proves no other slot holds steps: days 30, 7, 6 and 1 plus the live count, with
		// day 31 and the stored today row left out.
		assertEquals(1030 + 1007 + 1006 + 1001 + 321, Arrays.stream(month).sum());

		// The labels run to today: seven for the week, thirty-one for the month.
		String today = new SimpleDateFormat("MM-dd").format(Calendar.getInstance().getTime());
		assertEquals(7, model.getXWeekArray().split(",").length);
		assertEquals(true, model.getXWeekArray().endsWith("'" + today + "']"));
		assertEquals(31, model.getXMonthArray().split(",").length);
	}
}
