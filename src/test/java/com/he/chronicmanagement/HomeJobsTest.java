/*
 * Robolectric tests that drive the home screen the way a user with a saved account reaches it:
 * each test creates its own user on the shared test server, goes through the splash into
 * MainActivity, then clicks tabs, tiles and inputs and checks texts, pager positions, started
 * activities, dialogs, media player states and stored rows. The static helpers are
 * package-visible, so other test classes in the package can call them. start needs no prior login
 * but writes the preferences the splash reads before building it. Work posted to the main thread
 * is flushed with idle, while anything done on other threads or by the server is awaited by
 * polling with TestServer.waitFor.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.detector.IServiceCallback;
import com.cmcc.ishang.lib.step.detector.StepService;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.bean.QuestionInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.db.QuestionDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.BloodGlucoseLogFragment;
import com.he.chronicmanagement.fragment.FoodLogFragment;
import com.he.chronicmanagement.fragment.ForTestFragment;
import com.he.chronicmanagement.fragment.InJavaScript;
import com.he.chronicmanagement.fragment.KnowledgeFragment;
import com.he.chronicmanagement.fragment.LogFragment;
import com.he.chronicmanagement.fragment.MainFragment;
import com.he.chronicmanagement.fragment.PersonalFragment;
import com.he.chronicmanagement.fragment.QuestionInJavaScript;
import com.he.chronicmanagement.fragment.StepFragment;
import com.he.chronicmanagement.fragment.WeightLogFragment;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import chronic.server.ChronicServer;

/** Home screen jobs (JOBS 1.7, 3.1, 4.5, 4.6, 11.1, 16.2, 16.3) from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * One password serves user creation, every login through start and the credentials that post
	 * prepends.
	 */
	private static final String PW = "pw1100";
	private ChronicServer server;
	private Application app;
	private String phone;
	private int pid;
	private StepService stepService;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		app = RuntimeEnvironment.getApplication();
		// The returned StepService is kept because the dashboard test reaches into its callback
		// list to push a step sample.
		stepService = AppStart.freshApp();
		// 137 plus an int from 10000000 to 99999998, since Math.random() is below 1 and the cast
		// truncates, so tests almost never share a user or each other's server rows.
		phone = "137" + (10000000 + (int) (Math.random() * 89999999));
		// The server's id for the new user; the question tests use it to look up local and server
		// rows.
		pid = TestServer.createUser(phone, PW).getInt("id");
	}

	/**
	 * Polls until the activity has queued a start request; peek leaves it in place, get removes
	 * it, so a second call waits for the following start rather than returning the same intent.
	 */
	static Intent next(Activity from) {
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The start with a saved account: the splash fills the food table, logs in and opens the home screen. */
	static MainActivity start(String phone, String password) {
		Application app = RuntimeEnvironment.getApplication();
		// 1 is the guide state the first-run test reads after the overlay has been stepped
		// through.
		PreferenceUtils.saveGuideState(app, 1);
		PreferenceUtils.savePhoneNum(app, phone);
		PreferenceUtils.savePassword(app, password);
		// The splash is built only to obtain the intent it starts; MainActivity is then created
		// from that intent so it gets whatever the splash put into it.
		Intent main = next(Robolectric.buildActivity(LoadingActivity.class).setup().get());
		MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Flushes work posted during setup so the fragments and first tile values exist before
		// callers assert.
		idle();
		return a;
	}

	private MainActivity start() {
		return start(phone, PW);
	}

	static void idle() {
		// Runs only what is already queued on the main looper; it does not wait for other threads,
		// which is why server-backed checks use waitFor instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The click is followed by idle so the pager switch and fragment callbacks finish before the
	 * caller reads the screen.
	 */
	static void tab(MainActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Whether the view draws its red dot. */
	static boolean redDot(View v) {
		// The canvas is a Robolectric shadow that records drawing calls; any circle the view draws
		// counts as the dot, not only a red one.
		Canvas c = new Canvas();
		v.draw(c);
		return shadowOf(c).hasDrawnCircle();
	}

	/** A call to the backend as another client of it would make (test data). */
	private void post(String path, String... kv) throws Exception {
		// Credentials go first and kv is read as key, value pairs; only values are URL-encoded, so
		// keys must be plain form names.
		StringBuilder b = new StringBuilder("userphone=" + phone + "&password=" + PW);
		// An odd number of kv entries throws ArrayIndexOutOfBoundsException when the last key has
		// no value.
		for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		c.setDoOutput(true);
		// setDoOutput turns the request into a POST, and the body is written before any response
		// is read.
		try (OutputStream os = c.getOutputStream()) {
			os.write(b.toString().getBytes("UTF-8"));
		}
		// Reading the response sends the request; an HTTP error makes getInputStream throw, and
		// any status other than SUCCESS fails the test.
		assertTrue(new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("status").equals("SUCCESS"));
	}

	// ---- tabs and the red dot ----

	@Test
	public void tabsAndLogSubPagesSwitchAndTheRedDotFollowsEyeState() {
		// A screening result on the server makes the personal tab show its red dot from the first
		// screen on.
		server.addScreeningResult(phone, "王医生", "未见异常", "正常", "一年后复查");
		MainActivity a = start();
		ViewPager pager = (ViewPager) a.findViewById(R.id.index_view_pager);
		assertTrue(redDot(a.findViewById(R.id.main_tab_personal)));
		// The order starts at the log tab so every click changes page; tab i lands on pager index
		// (i + 1) % 5, e.g. log at i = 0 is 1 and home at i = 4 is 0.
		int[] tabs = {R.id.main_tab_log, R.id.main_tab_counsel, R.id.main_tab_knowledge, R.id.main_tab_personal, R.id.main_tab_main};
		String[] titles = {"日志", "问诊", "知识", "个人", "首页"};
		Class<?>[] pages = {LogFragment.class, ForTestFragment.class, KnowledgeFragment.class, PersonalFragment.class, MainFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			tab(a, tabs[i]);
			int n = (i + 1) % 5;
			assertEquals(n, pager.getCurrentItem());
			assertEquals(titles[i], text(a, R.id.tv_top_title));
			assertEquals(pages[i], a.fragments[n].getClass());
			// Index 4 is the personal page, whose own screening icon must show the dot as well as
			// the tab.
			if (n == 4) assertTrue(redDot(a.fragments[4].getView().findViewById(R.id.image_person_screening_state)));
		}

		tab(a, R.id.main_tab_log);
		LogFragment log = (LogFragment) a.fragments[1];
		ViewPager logPager = (ViewPager) log.getView().findViewById(R.id.viewPager_log_body);
		// Sub-tab i lands on log page (i + 1) % 4, so the first button opens page 1 and the last
		// opens page 0.
		int[] subTabs = {R.id.radiobutton_log_food, R.id.radiobutton_log_exercise, R.id.radiobutton_log_medicine, R.id.radiobutton_log_bg};
		Class<?>[] subPages = {FoodLogFragment.class, StepFragment.class, WeightLogFragment.class, BloodGlucoseLogFragment.class};
		for (int i = 0; i < subTabs.length; i++) {
			log.getView().findViewById(subTabs[i]).performClick();
			idle();
			int n = (i + 1) % 4;
			assertEquals(n, logPager.getCurrentItem());
			assertEquals(subPages[i], log.fragmentList[n].getClass());
			// the add button shows on the glucose and food pages only
			assertEquals(n < 2 ? View.VISIBLE : View.GONE, a.findViewById(R.id.tv_top_button).getVisibility());
		}

		// The 问诊 tab shows its page.
		tab(a, R.id.main_tab_counsel);
		// The counsel page's first child shows the for_test_text string resource.
		assertEquals(a.getString(R.string.for_test_text), ((TextView) ((ViewGroup) a.fragments[2].getView()).getChildAt(0)).getText());
	}

	// ---- dashboard ----

	@Test
	@SuppressWarnings("unchecked")
	public void dashboardShowsTodaysNumbersAndEachTileOpensItsScreen() throws Exception {
		TestServer.clearOf("0:00", "7:00", "12:00", "18:00"); // today's records and the alarm's next ring
		// Day start is both the task time of the records below and the time in the "updated" note.
		long day = DateTimeUtils.getDayStartMillis();
		// A glucose task of 8.6, which the record tile must show once loaded.
		post("patientTask/insertPatientDayTaskAndRanking.do", "param", new JSONObject().put("taskname", "测血糖 早餐后")
				.put("tasktime", day).put("taskvalue", 8.6).put("updatetime", System.currentTimeMillis()).toString());
		// A meal record of 520.5 kcal for the eat-in tile, in the same form as other clients send.
		post("patientTask/insertPatientTaskRecord.do", "tasktime", String.valueOf(day),
				"taskvalue", "午餐", "food_list", "[{\"name\":\"米饭\",\"food_cal\":\"520.5\"}]", "calorie_use", "520.5");
		AlarmInfo alarm = new AlarmInfo();
		alarm.setId("1");
		alarm.setPhoneNum(phone);
		alarm.setAlarmTag("1");
		alarm.setAlarmWeek("周一周二周三周四周五周六周日");
		// Alarm times are millis after midnight: 7 * 3600000 = 25200000 for 7:00, likewise 12:00
		// and 18:00.
		alarm.setAlarmTimeOne(7 * 3600000L);
		alarm.setAlarmTimeTwo(12 * 3600000L);
		alarm.setAlarmTimeThree(18 * 3600000L);
		alarm.setAlarmSelected(true);
		new AlarmDao(app).saveOrUpdate(alarm);

		MainActivity a = start();
		// Both tiles load on their own, and "--" is what a tile shows before its value arrives.
		TestServer.waitFor(() -> text(a, R.id.textRecord).equals("8.6") && !text(a, R.id.tx_main_eat_in).equals("--"));
		assertEquals("数据更新于" + DateTimeUtils.formatDate(day), text(a, R.id.textNote));
		assertEquals("520.5千卡", text(a, R.id.tx_main_eat_in));
		// 170 - 105 = 65 kg times (30 + 5) = 2275.
		assertEquals("2275千卡", text(a, R.id.tx_main_eat_target)); // 30 + 5 * intensity 1 kcal per kg of 170 - 105
		assertEquals("60分钟", text(a, R.id.tx_main_sp)); // 45, no diabetes: category 14
		assertEquals(DateTimeUtils.formatNextAlarmTime(alarm), text(a, R.id.textTime));
		// No step sample has been delivered yet, so the tile still shows its empty mark.
		assertEquals("--", text(a, R.id.tx_main_step));
		DataStructPerSecond live = new DataStructPerSecond();
		live.setStepCount(1234);
		// the counting service hands its clients a live sample
		Field f = StepService.class.getDeclaredField("callbacks");
		// The field is private, so reflection is needed; index 0 is taken as the dashboard's
		// registration.
		f.setAccessible(true);
		((RemoteCallbackList<IServiceCallback>) f.get(stepService)).getRegisteredCallbackItem(0).stepOutput(live);
		// Lets anything the callback posted to the main thread run before the tile is read.
		idle();
		assertEquals("1234步", text(a, R.id.tx_main_step));

		// Each row pairs a tile with the log sub-page it must open: glucose 0, food 1, steps 2.
		int[][] logTiles = {{R.id.textRecord, 0}, {R.id.ll_main_eat_in, 1}, {R.id.ll_main_step, 2}};
		for (int[] t : logTiles) {
			// Every tile click leaves the home tab, so each round first returns to it.
			tab(a, R.id.main_tab_main);
			a.findViewById(t[0]).performClick();
			idle();
			// currentTab 1 is the log tab.
			assertEquals(1, a.currentTab);
			assertEquals(t[1], ((ViewPager) a.fragments[1].getView().findViewById(R.id.viewPager_log_body)).getCurrentItem());
		}
		// These tiles start activities instead of switching tabs; getNextStartedActivity removes
		// each intent, so every round sees only its own start, which must be queued by the click
		// itself since there is no idle.
		tab(a, R.id.main_tab_main);
		Object[][] screens = {{R.id.btnRecord, AddBloodGlucoseLogActivity.class}, {R.id.ll_main_eat_target, FoodPlanActivity.class},
				{R.id.ll_main_sp, SportPlanActivity.class}, {R.id.textTime, AlarmActivity.class}, {R.id.textHistory, HistoryActivity.class}};
		for (Object[] s : screens) {
			a.findViewById((Integer) s[0]).performClick();
			assertEquals(((Class<?>) s[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void dashboardTargetsFollowTheProfileWhenTheTabComesBack() throws Exception {
		MainActivity a = start();
		UserDao users = new UserDao(app);
		// The profile is changed straight in the local database, not through the profile screen,
		// so only the reload on returning to the tab brings it to the tiles.
		UserInfo u = users.findUser(phone);
		// The tiles use the intensity (obese at 3: (20 + 15) kcal per kg of 160 - 105) and the health category
		// (coronary history: 20 minutes); the sums themselves are PlanRulesTest's.
		u.setHeight(160f);
		u.setWeight(80f);
		u.setIntensity(3);
		u.setHisCD(1);
		users.updateUser(u);
		tab(a, R.id.main_tab_log); // leaving and coming back reloads the tiles
		tab(a, R.id.main_tab_main);
		// 160 - 105 = 55 kg times 35 = 1925.
		assertEquals("1925千卡", text(a, R.id.tx_main_eat_target));
		assertEquals("20分钟", text(a, R.id.tx_main_sp));
		// diabetic foot (category 1) has no suggested minutes
		u.setHisDbf(1);
		users.updateUser(u);
		tab(a, R.id.main_tab_log);
		tab(a, R.id.main_tab_main);
		assertEquals("--", text(a, R.id.tx_main_sp));
		// over 49 with diabetes: 40 minutes
		u.setHisDbf(9);
		u.setHisCD(9);
		u.setHisDiabetes(1);
		u.setAge(60);
		users.updateUser(u);
		tab(a, R.id.main_tab_log);
		tab(a, R.id.main_tab_main);
		assertEquals("40分钟", text(a, R.id.tx_main_sp));
	}

	// ---- first-run overlay, auto-start hint ----

	@Test
	public void firstRunOverlayStepsThroughThenTheAutoStartHintSavesPermission() {
		// Logging in through LoginActivity instead of start leaves the guide state unsaved, so the
		// overlay must appear.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText(PW);
		login.findViewById(R.id.login_button).performClick();
		org.robolectric.android.controller.ActivityController<MainActivity> main =
				Robolectric.buildActivity(MainActivity.class, next(login)).setup();
		// Read without waiting: the guide has to be started during MainActivity's setup itself.
		Intent guideIntent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(MainGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		// The auto-start hint must not appear while the overlay is still to come.
		assertNull(ShadowDialog.getLatestDialog());

		org.robolectric.android.controller.ActivityController<MainGuideActivity> guide =
				Robolectric.buildActivity(MainGuideActivity.class, guideIntent).setup();
		MainGuideActivity g = guide.get();
		View root = g.findViewById(R.id.guide_root);
		// Each tap on the root advances one step: the first hides the intro and shows step one,
		// the second swaps in step two, the third shows page three and the fourth finishes.
		root.performClick();
		assertEquals(View.VISIBLE, g.findViewById(R.id.step_one_layout).getVisibility());
		assertEquals(View.GONE, g.findViewById(R.id.guide_introimage).getVisibility());
		root.performClick();
		assertEquals(View.GONE, g.findViewById(R.id.step_one_layout).getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.guide_two_layout).getVisibility());
		root.performClick();
		assertEquals(View.VISIBLE, g.findViewById(R.id.activity_measuremeter_view_page_three).getVisibility());
		assertFalse(g.isFinishing());
		root.performClick();
		assertTrue(g.isFinishing());
		// The lifecycle mimics returning from the overlay: main is paused while the guide closes
		// and is resumed afterwards, which is when the hint opens.
		main.pause();
		guide.pause().stop().destroy();
		assertEquals(1, PreferenceUtils.getGuideState(g));
		main.resume();
		idle();

		View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(((TextView) hint.findViewById(R.id.option_message)).getText().toString().contains("开机自启动"));
		assertFalse(PreferenceUtils.getPermission(app));
		// The first button saves the permission flag and closes the hint.
		hint.findViewById(R.id.first_button).performClick();
		assertTrue(PreferenceUtils.getPermission(app));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// ---- knowledge ----

	@Test
	public void knowledgeTabPlaysALessonStopsOnASecondTapAndWhenLeft() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Shadows are collected in creation order, so index 0 is the first lesson's player and
		// index 1 the second's.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Every source reports a 60000 ms duration with no preparation delay, so playback can
		// start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MainActivity a = start();
		tab(a, R.id.main_tab_knowledge);
		WebView web = (WebView) a.fragments[3].getView().findViewById(R.id.webview);
		assertEquals("file:///android_asset/glucose/knowledgeContent.html", shadowOf(web).getLastLoadedUrl());
		// The fragment exposes this object to the page under the name "android"; the test calls
		// its methods as the page script would.
		InJavaScript page = (InJavaScript) shadowOf(web).getJavascriptInterface("android");

		// Clearing the log makes entries 0 and 1 under the tag the two plays below.
		ShadowLog.clear();
		// goPlay answers 1 when it starts playing and 0 when it stops; the second argument picks
		// the file one higher, so (0, 1) plays 2.mp3 and (1, 2) plays 3.mp3.
		assertEquals(1, page.goPlay(0, 1));
		assertEquals("glucose/audio/Bloodsugaranddiet/2.mp3", ShadowLog.getLogsForTag("123").get(0).msg);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(0, page.goPlay(0, 1)); // the same lesson again stops and releases it
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

		assertEquals(1, page.goPlay(1, 2));
		assertEquals("glucose/audio/Eyedisease/3.mp3", ShadowLog.getLogsForTag("123").get(1).msg);
		// Leaving the tab ends the playing lesson and tells the page through a javascript: URL.
		tab(a, R.id.main_tab_personal);
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
		assertEquals("javascript:audio_paused()", shadowOf(web).getLastLoadedUrl());
	}

	// ---- diet question, history ----

	@Test
	public void aDietQuestionIsSavedWithItsFoodsSentAndOpensTheHistory() throws Exception {
		MainActivity a = start();
		EditText input = (EditText) a.findViewById(R.id.editTextInput);
		// Whitespace counts as empty: a toast appears and no activity starts, checked at once
		// without waiting.
		input.setText("  ");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals("请输入食物名称", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		input.setText("晚饭吃米饭可以吗");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals(HistoryActivity.class.getName(), next(a).getComponent().getClassName());
		// The input is cleared once the question is sent.
		assertEquals("", input.getText().toString());
		// Only one question exists, so the first entry before Integer.MAX_VALUE is this one.
		QuestionInfo q = new QuestionDao(app).findQuestionsBefore(String.valueOf(pid), Integer.MAX_VALUE).get(0);
		assertEquals("晚饭吃米饭可以吗", q.getQuestion());
		JSONObject food = new JSONArray(q.getResult()).getJSONObject(0);
		assertEquals("米饭", food.getString("name"));
		assertEquals("116", food.getString("热量"));
		// The upload runs apart from the UI, so the server table is polled until its single row
		// arrives.
		TestServer.waitFor(() -> server.rows("consult_log", pid).size() == 1);
		JSONObject sent = server.rows("consult_log", pid).get(0);
		assertEquals("晚饭吃米饭可以吗", sent.getString("req"));
		assertEquals(1, sent.getInt("status"));
	}

	@Test
	public void historyPageGetsTheQuestionsByDayFromItsBridge() throws Exception {
		MainActivity a = start();
		QuestionDao dao = new QuestionDao(app);
		long now = System.currentTimeMillis();
		String[][] asked = {{"昨天的问题", "[{\"name\":\"苹果\",\"热量\":\"52\"}]"}, {"今天的问题", null}};
		for (int i = 0; i < asked.length; i++) {
			QuestionInfo q = new QuestionInfo();
			q.setPatient_id(String.valueOf(pid));
			// i = 0 is dated now - 86400000, a day earlier, and i = 1 is now.
			q.setDate(now - (1 - i) * 86400000L);
			q.setQuestion(asked[i][0]);
			q.setResult(asked[i][1]);
			dao.saveQuestion(q);
		}
		a.findViewById(R.id.textHistory).performClick();
		HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, next(a)).setup().get();
		Fragment f = h.getSupportFragmentManager().findFragmentById(R.id.history_container);
		WebView web = (WebView) f.getView().findViewById(R.id.webview);
		assertEquals("file:///android_asset/glucose/question.html", shadowOf(web).getLastLoadedUrl());
		QuestionInJavaScript page = (QuestionInJavaScript) shadowOf(web).getJavascriptInterface("android");

		// The bridge answers with a JSON string whose days are newest first, so index 0 is today.
		JSONObject result = new JSONObject(page.queryFoodData(1));
		assertEquals("SUCCESS", result.getString("result"));
		JSONArray days = result.getJSONArray("queryDataByDay");
		assertEquals(2, days.length());
		assertEquals(DateTimeUtils.formatDateChinese(now), days.getJSONObject(0).getString("date"));
		JSONObject today = days.getJSONObject(0).getJSONArray("dayResult").getJSONObject(0);
		assertEquals("今天的问题", today.getString("question"));
		// A question saved with a null result comes back with a JSON null food.
		assertTrue(today.isNull("food"));
		JSONObject yesterday = days.getJSONObject(1).getJSONArray("dayResult").getJSONObject(0);
		assertEquals("苹果", yesterday.getJSONArray("food").getJSONObject(0).getString("name"));
		// With only these two questions stored, argument 2 gets null back.
		assertNull(page.queryFoodData(2));

		// The back button finishes the history screen.
		h.findViewById(R.id.history_back_button).performClick();
		assertTrue(h.isFinishing());
	}
}
