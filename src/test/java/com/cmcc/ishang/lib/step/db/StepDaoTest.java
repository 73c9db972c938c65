/*
 * Writes step rows straight through the content resolver, then checks StepDao's queries against
 * them. Date ranges are half-open when the ends differ and match one instant when they are equal,
 * while state updates include both ends. Brief rows saved from the server replace the local row of
 * the same day.
 */
package com.cmcc.ishang.lib.step.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.he.chronicmanagement.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The lib's step rows through the provider: queries by date range and upload state, state updates, today's calories. */
@RunWith(RobolectricTestRunner.class)
public class StepDaoTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final StepDao dao = StepDao.getInstance();

	/** A row as StepService inserts it. */
	private void insert(Uri uri, long date, int step, int calory) {
		// State 0 marks the row as not yet uploaded, and distance is 0.6 per step.
		ContentValues v = new ContentValues();
		v.put("step", step);
		v.put("calory", calory);
		v.put("distance", step * 0.6f);
		v.put("lv2", 1);
		v.put("lv3", 2);
		v.put("lv4", 3);
		v.put("state", 0);
		v.put("date", date);
		app.getContentResolver().insert(uri, v);
	}

	/**
	 * The millisecond field is not cleared, but the integer division by 1000 drops it, so this
	 * gives today's local midnight in seconds.
	 */
	private static long midnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	@Test
	public void detailRowsAreFoundByHalfOpenRangeOrInstantAndMarkedUploaded() {
		// Rows land at the start of yesterday, five minutes later, and exactly at today's
		// midnight, and are inserted out of order.
		long d0 = midnight() - 86400;
		insert(BriefUris.detailUri, d0 + 300, 40, 3);
		insert(BriefUris.detailUri, d0, 20, 2);
		insert(BriefUris.detailUri, d0 + 86400, 10, 1);

		List<DataStructPerSecond> day = dao.queryDetailByDate(app, d0, d0 + 86400);
		// The row at d0 + 86400 is outside [d0, d0 + 86400), so only two remain; they come back
		// sorted by date.
		assertEquals(2, day.size());
		assertEquals(d0, day.get(0).getTimestamp());
		assertEquals(40, day.get(1).getStepCount());
		// 40 steps × 0.6 gives 24; speed 3 is the value stored in lv4.
		assertEquals(24f, day.get(1).getDistance(), 0.01f);
		assertEquals(3, day.get(1).getSpeed());
		assertEquals(1, dao.queryDetailByDate(app, d0 + 300, d0 + 300).size());
		assertEquals(1, StepDetailDao.getInstance().queryDetailByDate(app, d0 + 86400, d0 + 86400).size());

		// Both ends are included here, so the rows at d0 and d0 + 300 become state 1 and only the
		// midnight row stays pending.
		dao.updateDetailState(app, d0, d0 + 300, 1);
		assertEquals(2, dao.queryDetailByState(app, 1).size());
		List<DataStructPerSecond> pending = dao.queryDetailByState(app, 0);
		assertEquals(1, pending.size());
		assertEquals(10, pending.get(0).getStepCount());
	}

	@Test
	public void briefRowsAreUploadedOneByOneAndServerDaysReplaceLocalOnes() {
		long d1 = midnight() - 86400, d2 = d1 - 86400;
		insert(BriefUris.briefUri, d1, 5000, 200);
		insert(BriefUris.briefUri, d2, 3000, 120);

		// Marking only d2 leaves d1 as the one pending brief row.
		dao.updateBriefState(app, d2, d2, 1);
		List<DataStructPerSecond> pending = dao.queryBriefByState(app, 0);
		assertEquals(1, pending.size());
		assertEquals(d1, pending.get(0).getTimestamp());

		DataStructPerSecond fromServer = new DataStructPerSecond();
		fromServer.setTimestamp(d1);
		fromServer.setStepCount(5100);
		fromServer.setState(1);
		// The server's row for d1 replaces the local one, so its 5100 steps and state 1 win and
		// nothing is pending afterwards.
		dao.saveBriefRecords(app, Arrays.asList(fromServer));
		List<DataStructPerSecond> day = dao.queryBriefByDate(app, d1, d1);
		assertEquals(1, day.size());
		assertEquals(5100, day.get(0).getStepCount());
		assertEquals(0, dao.queryBriefByState(app, 0).size());
	}

	@Test
	public void todaysCaloriesSumOnlyTodaysDetailRows() {
		TestServer.clearOf("0:00");
		long today = midnight();
		insert(BriefUris.detailUri, today - 300, 100, 50);
		insert(BriefUris.detailUri, today, 30, 4);
		insert(BriefUris.detailUri, today + 1, 60, 7);
		// The row 300 s before midnight belongs to yesterday, so only 4 + 7 = 11 calories count.
		assertEquals(11, dao.getTodayCalory(app));
	}
}
