/*
 * Checks three step features under Robolectric against the local test server: the Log tab's step
 * page and its web view charts, the 30-day step download and step-module copy when MainActivity
 * starts, and the sport ranking dialog. Before each test the app is rebuilt through freshHost.
 * Data is seeded by posting day lines to receiveData.do and by inserting rows into the step
 * module's content provider, or through preferences. Each test then logs in with its own phone
 * number and idles the main looper until the server's answers are stored.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteCallbackList;
import android.widget.TextView;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.BriefUris;
import com.cmcc.ishang.lib.step.detector.IServiceCallback;
import com.cmcc.ishang.lib.step.detector.RankService;
import com.cmcc.ishang.lib.step.detector.StepService;
import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.db.StepDao;
import com.he.chronicmanagement.fragment.LogFragment;
import com.he.chronicmanagement.fragment.StepFragment;
import com.he.chronicmanagement.fragment.StepJavaScriptInterface;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The step page of the Log tab, the 30-day step history at the main screen's start, and the sport ranking dialog. */
@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {
	static {
		// Runs when the class loads, before any test touches the app. TestServer.get sets the
		// chronic.baseUrl property and throws if ApiUrls was already loaded with a different base
		// URL.
		TestServer.get();
	}

	/**
	 * The service AppStart.freshApp returns, replaced before each test; the first test reads its
	 * private callbacks through reflection.
	 */
	private static StepService stepService;

	/**
	 * A fresh app (AppStart.freshApp) whose rank service, too, hands its binder to whoever binds it, as Android would.
	 */
	static void freshHost() throws Exception {
		// Keeps the returned service so a test can later reach the clients registered with it.
		stepService = AppStart.freshApp();
		Application app = RuntimeEnvironment.getApplication();
		Intent rank = new Intent("com.cmcc.ishang.lib.step.detector.RankService").setPackage(app.getPackageName());
		// Registers that a bind with this action and package yields this RankService component and
		// its onBind binder, so the app's bind to the rank service gets a binder back.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(rank, new ComponentName(app, RankService.class),
				Robolectric.buildService(RankService.class).create().get().onBind(rank));
	}

	@Before
	public void bind() throws Exception {
		// Sleeps past China-time midnight if it is under 90 s away, so the days computed here with
		// midnight() match the days the app computes later.
		TestServer.clearOf("0:00");
		freshHost();
	}

	/**
	 * Local midnight daysAgo days back, as epoch seconds; Calendar.add rolls over month and year
	 * ends, e.g. 2 days before the 1st lands on the previous month.
	 */
	private static long midnight(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.add(Calendar.DATE, -daysAgo);
		// Dividing by 1000 drops the millisecond field, which is never cleared, and gives the
		// whole seconds that the step rows' date column and StepDao lookups use.
		return c.getTimeInMillis() / 1000;
	}

	/** A day's line as the step module uploads it: distance, steps, calories, lv2-lv4 600/120/30. */
	private static void upload(String phone, int daysAgo, int steps) throws Exception {
		// For 4000 steps the line carries distance 4000*6/10 = 2400 and calories 4000/25 = 160,
		// both integer division. The date is the day's yyyyMMdd followed by 000000.
		String line = phone + " PHR " + new SimpleDateFormat("yyyyMMdd").format(new Date(midnight(daysAgo) * 1000)) + "000000 0 0 0 "
				+ steps * 6 / 10 + " " + steps + " " + steps / 25 + " 0 600 120 30 0 0 1";
		// getResponseCode sends the form and reads the reply; the line is URL-encoded because it
		// holds spaces.
		HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().baseUrl() + "receiveData.do").openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("action=JBQUploadData&data_newcontent_stepcount2=" + URLEncoder.encode(line, "UTF-8")).getBytes("UTF-8"));
		assertEquals(200, http.getResponseCode());
	}

	/** A row of the step module's store: detailUri (5-minute rows) or briefUri (days). */
	private static void stepRow(android.net.Uri uri, long date, int steps, float distance, int lv2) {
		// Calories follow the upload's rule, steps/25; lv3 and lv4 are zero, so only lv2 feeds the
		// intensity charts.
		ContentValues v = new ContentValues();
		v.put("step", steps);
		v.put("calory", steps / 25);
		v.put("distance", distance);
		v.put("lv2", lv2);
		v.put("lv3", 0);
		v.put("lv4", 0);
		v.put("state", 1);
		v.put("date", date);
		// Goes through the content resolver so the step module's provider stores the row under the
		// given uri.
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
	}

	private static StepFragment openStepPage(MainActivity main) {
		main.findViewById(R.id.main_tab_log).performClick();
		// Idling lets the tab's fragment transaction finish before the sub-page button exists to
		// be clicked.
		idle();
		main.findViewById(R.id.radiobutton_log_exercise).performClick();
		idle();
		// The Log tab is main.fragments[1]; the step page is the third entry of its fragmentList.
		return (StepFragment) ((LogFragment) main.fragments[1]).fragmentList[2];
	}

	@Test
	@SuppressWarnings("unchecked")
	public void stepPageDrawsTodayByHourAndTheWeekFromHistoryPlusTheLiveCount() throws Exception {
		upload("13800001901", 2, 4000);
		// Today's detail rows are at 08:05 and 08:30 (300 + 200 = 500 steps, lv2 120 + 60 = 180)
		// and at 15:00 (1000 steps, lv2 600).
		stepRow(BriefUris.detailUri, midnight(0) + 8 * 3600 + 300, 300, 200f, 120);
		stepRow(BriefUris.detailUri, midnight(0) + 8 * 3600 + 1800, 200, 130f, 60);
		stepRow(BriefUris.detailUri, midnight(0) + 15 * 3600, 1000, 650f, 600);
		MainActivity main = AppStart.login("13800001901");
		StepDao days = new StepDao(main);
		String id = String.valueOf(main.userInfo.getUserID());
		// Waits until the login's download has stored the day uploaded two days back, so the week
		// view can read it.
		TestServer.waitFor(() -> days.findStep(id, midnight(2)) != null);

		StepFragment page = openStepPage(main);
		ShadowWebView web = shadowOf(page.webview);
		assertEquals("file:///android_asset/phonestep/stepstats.html", web.getLastLoadedUrl());
		StepJavaScriptInterface demo = (StepJavaScriptInterface) web.getJavascriptInterface("demo");
		assertEquals(StepFragment.px2dip(main, page.webview.getMeasuredHeight()), demo.getWindowHeight());

		// The counting service hands its clients a live sample: the donut first, then the numbers.
		DataStructPerSecond live = new DataStructPerSecond();
		live.setStepCount(1500);
		live.setCalories(60);
		live.setDistance(900.7f);
		live.setDuration(300);
		live.setHeartRate(120);
		live.setSpeed(30);
		Field f = StepService.class.getDeclaredField("callbacks");
		f.setAccessible(true);
		// Takes the first client registered with the counting service and sends it a sample
		// directly.
		IServiceCallback client = ((RemoteCallbackList<IServiceCallback>) f.get(stepService)).getRegisteredCallbackItem(0);
		client.stepOutput(live);
		assertEquals("javascript:draw_brief_donut(300.1,120,30)", web.getLastLoadedUrl());
		idle();
		String hours = "\"['00','01', '02', '03', '04', '05', '06', '07', '08', '09', '10', '11', '12', '13', '14', '15', '16', '17', '18', '19', '20', '21', '22', '23']\"";
		// Hourly intensity matches each hour's lv2 sum over 60: hour 8 gives 180/60 = 3.0 and hour
		// 15 gives 600/60 = 10.0. The lv3 and lv4 series are all zero.
		assertEquals("javascript:draw_detail_intensity(" + hours + ",\"[0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,3.0,0.0,0.0,0.0,0.0,0.0,0.0,10.0,"
				+ "0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0]\",\"[" + "0.0,".repeat(23) + "0.0]\",\"[" + "0.0,".repeat(23) + "0.0]\",2)", web.getLastLoadedUrl());
		client.stepOutput(live);
		// The second sample fills the brief line with today's date; distance 900.7 is shown as
		// 900, the fraction dropped.
		assertEquals("javascript:set_brief_data(\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",1500,60,900)",
				web.getLastLoadedUrl());

		demo.clickOnAndroid(0);
		idle();
		// Switching to the steps chart sums each hour's rows: 500 at hour 8 and 1000 at hour 15.
		assertEquals("javascript:draw_detail_steps(" + hours + ",\"[0,0,0,0,0,0,0,0,500,0,0,0,0,0,0,1000,0,0,0,0,0,0,0,0]\",2)",
				web.getLastLoadedUrl());
		// The week: six stored days (4000 steps two days ago), then today's live count.
		demo.clickTimeSwitch(1);
		idle();
		// Only the end of the URL is checked; the seven values run oldest first, so index 4 is the
		// day two back.
		assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("\",\"[0,0,0,0,4000,0,1500]\",1)"));
		demo.clickOnAndroid(1);
		idle();
		// Two days back, the uploaded lv2/lv3/lv4 of 600/120/30 appear over 60 as 10.0, 2.0 and
		// 0.5.
		assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith(
				"\"[0.0,0.0,0.0,0.0,10.0,0.0,5.0]\",\"[0.0,0.0,0.0,0.0,2.0,0.0,2.0]\",\"[0.0,0.0,0.0,0.0,0.5,0.0,0.5]\",1)"));
	}

	@Test
	public void mainScreenStartDownloadsThirtyDaysAndCopiesTheStepModulesDays() throws Exception {
		// Uploads at 2, 10 and 31 days back; only the first two fall inside the 30 days, so the
		// wait below expects exactly two stored days.
		upload("13800001902", 2, 4000);
		upload("13800001902", 10, 2500);
		upload("13800001902", 31, 9999);
		stepRow(BriefUris.briefUri, midnight(1), 5000, 3000.7f, 900);
		MainActivity main = AppStart.login("13800001902");
		StepDao days = new StepDao(main);
		String id = String.valueOf(main.userInfo.getUserID());
		TestServer.waitFor(() -> days.findSteps(id, 0, Long.MAX_VALUE).size() == 2);
		StepInfo twoDaysAgo = days.findStep(id, midnight(2));
		assertEquals(4000, twoDaysAgo.getStep());
		// 2400 is the distance built into the upload line, 4000*6/10.
		assertEquals(2400, twoDaysAgo.getDistance());
		assertEquals(600, twoDaysAgo.getLv2());
		assertEquals(2500, days.findStep(id, midnight(10)).getStep());
		// Logged in just now: no day of the step module lies after the login.
		assertNull(days.findStep(id, midnight(1)));

		// A later start, three days after the login: yesterday is copied from the step module.
		PreferenceUtils.saveLoginTime(main, System.currentTimeMillis() - 3 * 86400000L);
		// A second MainActivity start now finds yesterday's step-module row after the saved login
		// time and copies it.
		Robolectric.buildActivity(MainActivity.class).setup();
		StepInfo yesterday = days.findStep(id, midnight(1));
		assertEquals(5000, yesterday.getStep());
		// The stored distance 3000.7 reads back as 3000.
		assertEquals(3000, yesterday.getDistance());
		assertEquals(900, yesterday.getLv2());
	}

	@Test
	public void sportRankingDialogOnTheStepPageFromAllUsersUploadsThenNextDate() throws Exception {
		// Both users upload yesterday, with 90000 and 3000 steps.
		upload("13800001903", 1, 90000);
		upload("13800001904", 1, 3000);
		Context app = RuntimeEnvironment.getApplication();
		PreferenceUtils.saveGuideState(app, 1);
		// Marks today as the date on which the ranking dialog is due.
		PreferenceUtils.saveSpRank(app, DateTimeUtils.getDateIntDaysAgo(0));
		MainActivity main = AppStart.login("13800001903");
		// lastTab starts at -1; here it ends up holding the logged-in user's 90000 steps.
		TestServer.waitFor(() -> main.lastTab != -1 && !main.rankMap.isEmpty());
		assertEquals(90000, main.lastTab);

		openStepPage(main);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("运动数据", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("90000", ((TextView) d.findViewById(R.id.tv_exercise)).getText().toString());
		// More steps yesterday than every other user.
		assertEquals("100%", ((TextView) d.findViewById(R.id.tv_percentB2)).getText().toString());
		d.findViewById(R.id.tv_confirm).performClick();
		assertFalse(d.isShowing());
		// Confirming closes the dialog and moves the due date to tomorrow.
		assertEquals(DateTimeUtils.getDateIntDaysAgo(-1), PreferenceUtils.getSpRank(main));
	}
}
