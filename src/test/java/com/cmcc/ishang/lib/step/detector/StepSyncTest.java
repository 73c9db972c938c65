/*
 * Seeds three daily brief rows, two pending and one already uploaded, then sends the sync
 * broadcast the way MainActivity does. It waits until nothing is pending and the rank string has
 * arrived, then checks what reached ChronicServer, the saved phone number, the next sync alarm and
 * RankService's answer.
 */
package com.cmcc.ishang.lib.step.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cmcc.ishang.lib.step.db.BriefUris;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.he.chronicmanagement.TestServer;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import chronic.server.ChronicServer;

/** The sync broadcast uploads the pending daily rows, fetches the sport ranking, and RankService hands it on. */
@RunWith(RobolectricTestRunner.class)
public class StepSyncTest {

	/**
	 * Calories are one per 25 steps; lv2 is 600 so the upload can be traced to degree_twotime.
	 */
	private void brief(Context app, long date, int step, int state) {
		ContentValues v = new ContentValues();
		v.put("step", step);
		v.put("calory", step / 25);
		v.put("distance", step * 0.6f);
		v.put("lv2", 600);
		v.put("lv3", 120);
		v.put("lv4", 30);
		v.put("state", state);
		v.put("date", date);
		app.getContentResolver().insert(BriefUris.briefUri, v);
	}

	@Test
	public void syncUploadsPendingDaysThenTheRankingReachesRankService() throws Exception {
		ChronicServer server = TestServer.get();
		TestServer.clearOf("0:00", "0:30", "9:48", "18:22"); // yesterday's ranking and the next sync slot
		JSONObject me = TestServer.createUser("13800000061", "pw61");
		TestServer.createUser("13800000062", "pw62");
		final Context app = RuntimeEnvironment.getApplication();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Midnight in seconds, with milliseconds dropped by the division, minus one day.
		long yesterday = c.getTimeInMillis() / 1000 - 86400;
		brief(app, yesterday, 5000, 0);
		brief(app, yesterday - 86400, 3000, 0);
		// State 1 marks this day as uploaded already, so the sync must skip its 7000 steps.
		brief(app, yesterday - 2 * 86400, 7000, 1);
		// Seeds the separate int key, so the test can show that saving the rank string leaves it
		// untouched.
		PreferenceUtils.saveSpRank(app, 20240301);

		// As MainActivity sends it when the ranking is due.
		app.sendBroadcast(new Intent("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION")
				.setPackage(app.getPackageName()).putExtra("PHONENUM", "13800000061").putExtra("PASSWORD", "pw61")
				.putExtra("GETRANK", me.getInt("id")));
		final SharedPreferences current = app.getSharedPreferences("current", Context.MODE_PRIVATE);
		// Both conditions are needed: the upload empties the pending rows, and the ranking arrives
		// as a comma-separated string led by yesterday's 5000 steps.
		TestServer.waitFor(() -> StepDao.getInstance().queryBriefByState(app, 0).isEmpty()
				&& current.getString("SPRANK", "").startsWith("5000,"));

		List<JSONObject> rows = server.rows("step_daily", me.getInt("id"));
		assertEquals(2, rows.size());
		int total = 0;
		for (JSONObject r : rows) {
			total += r.getInt("stepsum");
			assertEquals(600, r.getInt("degree_twotime"));
		}
		// Only the two pending days go up: 5000 + 3000 = 8000.
		assertEquals(8000, total);
		// The receiver keeps the account from the broadcast under the lib's own preferences.
		assertEquals("13800000061", app.getSharedPreferences("lib_step", Context.MODE_PRIVATE).getString("PHONENUM", null));
		long next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
		// The alarm must fire at the next of the three slots, give or take five seconds for the
		// time the sync took.
		long expected = System.currentTimeMillis() + TimeSlotUtil.secondsUntilNext("0:30;9:48;18:22") * 1000L;
		assertTrue(Math.abs(next - expected) < 5000);

		// The rank string and the app's next-dialog date live under separate keys.
		assertEquals(20240301, PreferenceUtils.getSpRank(app));
		String rank = current.getString("SPRANK", null);
		SpRankInterface rankService = SpRankInterface$Stub
				.asInterface(Robolectric.buildService(RankService.class).create().get().onBind(new Intent()));
		assertEquals(rank, rankService.getSpRank());
		assertEquals("0,0", rankService.getSpRank());
	}
}
