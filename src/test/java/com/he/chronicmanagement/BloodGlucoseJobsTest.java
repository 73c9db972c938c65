/*
 * Exercises blood glucose recording end to end under Robolectric: logging in on LoginActivity,
 * adding and editing readings in AddBloodGlucoseLogActivity, the log page's WebView bridge, the
 * ranking dialog and the login sync. setUp gives each test a random phone number registered on the
 * shared ChronicServer, deletes the local xUtils.db and resets the app's preferences, so every
 * test starts with an empty local store. Readings are seeded on the server over HTTP
 * (serverReading) or locally through BgLogDao (reading). Checks compare the server's patient_task
 * rows of type 1 (glucose) with the local rows (local). Uploads finish in the background, so tests
 * poll with TestServer.waitFor until both sides agree.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.fragment.BloodGlucoseLogFragment;
import com.he.chronicmanagement.fragment.BloodGlucoseLogInJavaScript;
import com.he.chronicmanagement.fragment.LogFragment;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.DisplayUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import chronic.server.ChronicServer;

/** Blood glucose jobs from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseJobsTest {
	/**
	 * Password each test user is registered with and logs in with.
	 */
	private static final String PW = "abc123";
	/**
	 * 86400000 ms; long so that daysAgo * DAY cannot overflow int.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private ChronicServer server;
	private String phone;
	/**
	 * Patient id returned by createUser; the server rows and the local rows are both filtered by
	 * it.
	 */
	private int pid;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		TestServer.clearOf("0:00", "9:00", "11:00", "13:00", "16:00", "19:00"); // the day and the meal slot of a new reading
		// 139 followed by eight digits: the random part is 0 to 89999998, so the suffix runs from
		// 10000000 to 99999998 and each test registers a new user.
		phone = "139" + (10000000 + (int) (Math.random() * 89999999));
		pid = TestServer.createUser(phone, PW).getInt("id");
		Application app = RuntimeEnvironment.getApplication();
		// A fresh install: no database and no "current" preferences (PreferenceUtils keeps them in statics).
		app.deleteDatabase("xUtils.db");
		// freshApp clears PreferenceUtils' cached preferences and editor, so the guide state saved
		// next lands in this test's application.
		AppStart.freshApp();
		PreferenceUtils.saveGuideState(app, 1);
	}

	@Test
	public void addFromHomeSavesUploadsAndAdvises() throws Exception {
		MainActivity main = login();
		main.findViewById(R.id.btnRecord).performClick();
		AddBloodGlucoseLogActivity add = open(main);
		add.findViewById(R.id.text_addLog_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The date picker caps its date at now, so no future day can be chosen; yesterday is
		// picked instead.
		assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
		Calendar y = Calendar.getInstance();
		y.add(Calendar.DATE, -1);
		picker.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		drag(add, 60); // 6.0 -> 12.0
		ImageView state = (ImageView) add.findViewById(R.id.imageView_addLog_bloodglucosestate);
		assertEquals(View.VISIBLE, state.getVisibility());
		// A 12.0 reading is flagged with the hyperglycemia icon as soon as the ruler moves.
		assertEquals(R.drawable.hyperglycemia, shadowOf(state.getDrawable()).getCreatedFromResId());
		// The symptom checkbox that the server row later shows as 心跳加快.
		add.findViewById(R.id.cb_bg_add1).performClick();
		add.findViewById(R.id.bt_save_order).performClick();
		// Waits for one server row and local state 0, the state the sync test pairs with rows that
		// match the server.
		TestServer.waitFor(() -> glucose().size() == 1 && local().get(0).getState() == 0);
		JSONObject row = glucose().get(0);
		BgLogInfo saved = local().get(0);
		// net_id links the local row to the server row's id.
		assertEquals(row.getInt("id"), saved.getNet_id());
		assertEquals(12.0, row.getDouble("taskvalue"), 0.01);
		assertEquals("心跳加快", row.getString("bloodsugar_symptom"));
		// The stored time is the start of yesterday: formatting to a date and parsing it back
		// drops the time of day.
		assertEquals(DateTimeUtils.parseDateToMillis(DateTimeUtils.formatDate(y.getTimeInMillis())).longValue(), saved.getBgValueTime());
		assertEquals("本次血糖测量值偏高", text(add, R.id.text_suggestion_afterAddLog_one));
		assertEquals("12.0mmol/L", text(add, R.id.text_suggestion_afterAddLog_two));
		assertTrue(text(add, R.id.text_suggestion_afterAddLog_three).startsWith("建议谨慎食用"));
	}

	@Test
	public void addFromLogTabChecksValueAndAsksToOverwrite() throws Exception {
		MainActivity main = login();
		main.findViewById(R.id.main_tab_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.tv_top_button).performClick();
		// Saves the form's starting value, which the later overwrite dialog shows as 6.0.
		AddBloodGlucoseLogActivity first = open(main);
		first.findViewById(R.id.bt_save_order).performClick();
		TestServer.waitFor(() -> glucose().size() == 1 && local().get(0).getState() == 0);

		main.findViewById(R.id.tv_top_button).performClick();
		AddBloodGlucoseLogActivity add = open(main);
		ArrayList<String> heard = new ArrayList<>();
		heard.add("0");
		// Feeds the speech result "0" through onActivityResult with result code -1 (RESULT_OK);
		// the ruler moves to 0.0, which saving refuses.
		add.onActivityResult(11, -1, new Intent().putStringArrayListExtra("results_recognition", heard));
		add.findViewById(R.id.bt_save_order).performClick();
		assertEquals("请补全血糖值", ShadowToast.getTextOfLatestToast());
		drag(add, 50); // the ruler follows the spoken 0.0: 0.0 -> 5.0
		add.findViewById(R.id.bt_save_order).performClick();
		// The same day and meal slot already holds 6.0, so saving 5.0 asks whether to overwrite;
		// first_button accepts.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("此前您已记录过该次血糖（6.0mmol/L），是否用本次记录值（5.0mmol/L）将其覆盖？",
				((TextView) dialog.findViewById(R.id.option_message)).getText().toString());
		dialog.findViewById(R.id.first_button).performClick();
		TestServer.waitFor(() -> glucose().get(0).optDouble("taskvalue") == 5.0 && local().get(0).getState() == 0);
		// One row on each side shows the reading was overwritten in place, not added.
		assertEquals(1, glucose().size());
		assertEquals(1, local().size());
		assertEquals(5.0f, local().get(0).getBgValue(), 0.01f);
	}

	@Test
	public void logPageAnswersTheBridgeAndSharesOnlyWithWeChat() throws Exception {
		// Only the reading from one day ago falls in the six-days-back range queried below; the
		// ten-day-old one is outside it.
		serverReading("早餐前", 1, 5.2, "视线模糊");
		serverReading("晚餐后", 10, 9.1, "");
		MainActivity main = login();
		BloodGlucoseLogFragment page = logPage(main);
		assertEquals("file:///android_asset/glucose/bloodsugartable.html", shadowOf(page.webview).getLastLoadedUrl());
		// The bridge is registered on the WebView under the name "android".
		BloodGlucoseLogInJavaScript bridge = bridge(page);
		// queryPatientData takes a start date, an end date and the type 血糖, and answers JSON whose
		// result array holds the matching rows.
		JSONArray week = new JSONObject(bridge.queryPatientData(DateTimeUtils.formatDate(System.currentTimeMillis() - 6 * DAY),
				DateTimeUtils.formatDate(System.currentTimeMillis()), "血糖")).getJSONArray("result");
		assertEquals(1, week.length());
		assertEquals("测血糖 早餐前", week.getJSONObject(0).getString("taskname"));
		assertEquals(5.2, week.getJSONObject(0).getDouble("taskvalue"), 0.01);
		assertEquals("视线模糊", week.getJSONObject(0).getString("bloodsugar_symptom"));
		// No WeChat is installed under Robolectric, so sharing only shows the install toast.
		bridge.goShare("bloodsugartable", "0");
		assertEquals("您尚未安装微信，请先安装微信再分享！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editAndDeleteFromTheLogPage() throws Exception {
		serverReading("午餐后", 1, 6.5, "心跳加快");
		MainActivity main = login();
		BloodGlucoseLogInJavaScript bridge = bridge(logPage(main));
		// The local copy of the server reading, downloaded by the login sync.
		BgLogInfo row = local().get(0);
		// goToEdit takes the local id, the time, the slot, the value, the page to return to and
		// the symptoms, and opens the form in edit mode.
		bridge.goToEdit(String.valueOf(row.getId()), String.valueOf(row.getBgValueTime()), "午餐后", "6.5",
				"bloodsugartable.html", "心跳加快");
		AddBloodGlucoseLogActivity edit = open(main);
		assertEquals("编辑血糖", text(edit, R.id.tv_title));
		assertTrue(((CompoundButton) edit.findViewById(R.id.cb_bg_add1)).isChecked());
		drag(edit, 5); // 6.5 -> 7.0
		edit.findViewById(R.id.bt_save_order).performClick();
		TestServer.waitFor(() -> glucose().get(0).optDouble("taskvalue") == 7.0 && local().get(0).getState() == 0);
		assertEquals(7.0f, local().get(0).getBgValue(), 0.01f);
		// Saving the new value keeps the stored symptom.
		assertEquals("心跳加快", glucose().get(0).getString("bloodsugar_symptom"));

		bridge.goToEdit(String.valueOf(row.getId()), String.valueOf(row.getBgValueTime()), "午餐后", "7.0",
				"bloodsugartable.html", "心跳加快");
		AddBloodGlucoseLogActivity delete = open(main);
		// Delete asks for confirmation first; first_button confirms it.
		delete.findViewById(R.id.text_addLog_delete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此条血糖日志？", ((TextView) dialog.findViewById(R.id.option_message)).getText().toString());
		dialog.findViewById(R.id.first_button).performClick();
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		// Waits until the reading is gone both on the server and locally.
		TestServer.waitFor(() -> glucose().isEmpty() && new BgLogDao(main).getById(row.getId()) == null);
		// After deleting, the form starts a page with pageNumFlag 1 and the backUrl that goToEdit
		// passed in.
		Intent back = shadowOf(delete).getNextStartedActivity();
		assertEquals(1, back.getIntExtra("pageNumFlag", 0));
		assertEquals("bloodsugartable.html", back.getStringExtra("backUrl"));
	}

	@Test
	public void rankingDialogAfterTheSyncStoresTheNextDate() throws Exception {
		serverReading("早餐前", 1, 5.0, "");
		serverReading("早餐后", 2, 11.0, "");
		// The rank date is set to today, so the dialog is due on this login.
		PreferenceUtils.saveBgRank(RuntimeEnvironment.getApplication(), DateTimeUtils.getDateIntDaysAgo(0));
		MainActivity main = login();
		// Waits for the step count to reach the home screen before the log tab is opened.
		TestServer.waitFor(() -> main.stepCountMap.containsKey("count"));
		main.findViewById(R.id.main_tab_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("血糖数据", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_data)).getText().toString());
		assertEquals("50%", ((TextView) dialog.findViewById(R.id.tv_percentA)).getText().toString());
		dialog.findViewById(R.id.tv_confirm).performClick();
		// Confirming stores the date seven days ahead, so the dialog is not due again until then.
		assertEquals(DateTimeUtils.getDateIntDaysAgo(-7), PreferenceUtils.getBgRank(main));
	}

	@Test
	public void loginSyncMergesDownloadsThenUploadsLocalChanges() throws Exception {
		int fromServer = serverReading("早餐前", 2, 5.5, "");
		int edited = serverReading("午餐前", 2, 6.0, "");
		int deleted = serverReading("晚餐前", 2, 6.8, "");
		BgLogDao dao = new BgLogDao(RuntimeEnvironment.getApplication());
		long now = System.currentTimeMillis();
		// State 1 with no net id marks a reading added offline.
		dao.saveOrUpdate(reading("晚餐后", 1, 8.8f, 1, 0, now - 60000)); // added offline
		// State 0 with net id 999999, which the server does not hold.
		dao.saveOrUpdate(reading("早餐后", 3, 7.0f, 0, 999999, now - 7200000)); // gone from the server
		// State 2: the local edit is a minute old, while the server's updatetime is an hour old;
		// the server ends with 4.4.
		dao.saveOrUpdate(reading("午餐前", 2, 4.4f, 2, edited, now - 60000)); // edited offline
		// State 3 marks a reading deleted offline.
		dao.saveOrUpdate(reading("晚餐前", 2, 6.8f, 3, deleted, now - 60000)); // deleted offline
		MainActivity main = login();
		// The sync time at or after now shows the login sync ran.
		assertTrue(PreferenceUtils.getBgUpdateTime(main) >= now);
		List<BgLogInfo> rows = local();
		// Three local rows remain: the server's 早餐前, the edited 午餐前 and the offline 晚餐后; the
		// unknown 早餐后 and the deleted 晚餐前 are gone.
		assertEquals(3, rows.size());
		// Each local value must equal its server row's value, found by net_id.
		for (BgLogInfo r : rows) {
			JSONObject on = glucose().stream().filter(o -> o.optInt("id") == r.getNet_id()).findAny().get();
			assertEquals(on.getDouble("taskvalue"), r.getBgValue(), 0.01);
		}
		assertTrue(rows.stream().anyMatch(r -> r.getNet_id() == fromServer && r.getState() == 0));
		assertTrue(rows.stream().anyMatch(r -> r.getTaskName().equals("测血糖 晚餐后") && r.getState() == 0));
		assertEquals(3, glucose().size()); // 早餐前, 午餐前 (now 4.4), 晚餐后
		assertTrue(glucose().stream().noneMatch(o -> o.optInt("id") == deleted));
	}

	/** Logs in on the login screen and opens the main screen it starts, once the glucose sync is done. */
	private MainActivity login() {
		// Taken before login so that only a sync finished after this moment counts.
		long start = System.currentTimeMillis();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.phone_edit)).setText(phone);
		((TextView) login.findViewById(R.id.password_edit)).setText(PW);
		// Calls the login handler directly with a null view, as the button's click would.
		login.clickLogin(null);
		TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The glucose sync writes its update time when done, so waiting for it keeps later reads
		// of local rows from racing the download.
		TestServer.waitFor(() -> PreferenceUtils.getBgUpdateTime(main) >= start);
		return main;
	}

	/**
	 * Takes the next started intent without waiting; callers use it right after a call that starts
	 * the form at once.
	 */
	private static AddBloodGlucoseLogActivity open(android.app.Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(AddBloodGlucoseLogActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AddBloodGlucoseLogActivity.class, intent).setup().get();
	}

	/** Drags the value ruler by the given number of 0.1 steps (positive: higher), slowly enough not to fling, and lifts the finger after it rests. */
	private static void drag(android.app.Activity a, int steps) {
		View ruler = a.findViewById(R.id.hs_bg_rv);
		int dx = steps * DisplayUtils.dipToPx(a, 5);
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20000, MotionEvent.ACTION_MOVE, 1000 - dx, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 30000, MotionEvent.ACTION_MOVE, 1000 - dx, 10, 0)); // rests
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 40000, MotionEvent.ACTION_UP, 1000 - dx, 10, 0));
	}

	private static BloodGlucoseLogFragment logPage(MainActivity main) {
		main.findViewById(R.id.main_tab_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The log tab is fragments[1], and its first page is the glucose page.
		return (BloodGlucoseLogFragment) ((LogFragment) main.fragments[1]).fragmentList[0];
	}

	private static BloodGlucoseLogInJavaScript bridge(BloodGlucoseLogFragment page) {
		return (BloodGlucoseLogInJavaScript) shadowOf(page.webview).getJavascriptInterface("android");
	}

	/** A reading uploaded by another phone of the same patient. */
	private int serverReading(String slot, int daysAgo, double value, String symptom) throws Exception {
		// type 1 marks a glucose reading; tasktime is the start of the day, and updatetime is an
		// hour ago so local edits are newer.
		JSONObject param = new JSONObject().put("patient_id", String.valueOf(pid)).put("taskname", "测血糖 " + slot)
				.put("tasktime", dayStart(daysAgo)).put("taskvalue", value).put("type", 1)
				.put("updatetime", System.currentTimeMillis() - 3600000).put("bloodsugar_symptom", symptom);
		// Posts a form with the user's phone, password and the JSON param; the JSON reply carries
		// the new row's id.
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "patientTask/insertPatientDayTaskAndRanking.do").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userphone=" + phone + "&password=" + PW + "&param=" + URLEncoder.encode(param.toString(), "UTF-8")).getBytes("UTF-8"));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getInt("id");
	}

	/**
	 * A local row for this patient; state and net id are set as the sync test describes them.
	 */
	private BgLogInfo reading(String slot, int daysAgo, float value, int state, int netId, long updated) {
		BgLogInfo r = new BgLogInfo();
		r.setPatient_id(String.valueOf(pid));
		r.setTaskName("测血糖 " + slot);
		r.setBgValueTime(dayStart(daysAgo));
		r.setBgValue(value);
		r.setState(state);
		r.setNet_id(netId);
		r.setUpdataTime(updated);
		return r;
	}

	private static long dayStart(int daysAgo) {
		// Formatting to a date and parsing back gives midnight of the day daysAgo days before
		// today.
		return DateTimeUtils.parseDateToMillis(DateTimeUtils.formatDate(System.currentTimeMillis() - daysAgo * DAY));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private List<JSONObject> glucose() {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : server.rows("patient_task", pid)) {
			// Keeps only glucose rows (type 1) of this patient's patient_task table.
			if (o.optInt("type") == 1) out.add(o);
		}
		return out;
	}

	private List<BgLogInfo> local() {
		// A range of 0 to Long.MAX_VALUE reads every local glucose row of the patient.
		return new BgLogDao(RuntimeEnvironment.getApplication()).getReadingsInRange(String.valueOf(pid), 0, Long.MAX_VALUE, "血糖");
	}
}
