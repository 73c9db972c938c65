/*
 * Drives the family-contacts page through Robolectric against a shared test server. Each test
 * creates a user, seeds contacts over HTTP, logs in through LoginActivity, opens MainActivity's
 * personal tab and launches FamilyActivity from it. It then checks the list rows, the toasts, the
 * local FamilyDao rows and the server's patient_family rows. The main field caches the logged-in
 * MainActivity, so later openFamily calls in one test reuse it and only tap the family entry
 * again. Replies arrive asynchronously: TestServer.waitFor polls for them, and the main looper is
 * idled so posted work runs before assertions.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.db.FamilyDao;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import chronic.server.ChronicServer;

/** Family contacts, from 个人 → 亲友关爱. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {
	/**
	 * Static, so every test in the class talks to one server; each test therefore uses its own
	 * phone number to keep its rows apart.
	 */
	static final ChronicServer server = TestServer.get();
	/**
	 * Null until the first openFamily call of a test; JUnit builds a new instance per test, so it
	 * never carries over between tests.
	 */
	Activity main;

	/** Logs in, opens 个人 and taps 亲友关爱. */
	ActivityController<FamilyActivity> openFamily(String phone) throws Exception {
		// Only the first call in a test logs in; later calls reuse the cached MainActivity and its
		// saved credentials.
		if (main == null) {
			Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
			((EditText) login.findViewById(R.id.password_edit)).setText("123456");
			login.findViewById(R.id.login_button).performClick();
			// The login reply comes back asynchronously, so this waits until LoginActivity has
			// started its next activity.
			TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
			// MainActivity is built from the intent the login started, so it receives whatever
			// extras the login passed.
			main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
			main.findViewById(R.id.main_tab_personal).performClick();
			// Runs the work the tab switch posted before the family entry is tapped.
			shadowOf(Looper.getMainLooper()).idle();
		}
		main.findViewById(R.id.linear_personal_family).performClick();
		// getNextStartedActivity consumes the intent, so the next openFamily call sees only the
		// activity started by its own tap.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FamilyActivity.class.getName(), intent.getComponent().getClassName());
		// Returns the controller rather than the activity so callers can drive pause, stop and
		// destroy themselves.
		return Robolectric.buildActivity(FamilyActivity.class, intent).setup();
	}

	/**
	 * setDoOutput makes HttpURLConnection send a POST; the whole reply is read as UTF-8 and parsed
	 * as one JSON object. An error status makes getInputStream throw, failing the test.
	 */
	static JSONObject post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}

	/**
	 * Only child views are read, i.e. rows that are laid out, joined by single spaces; an empty
	 * list gives "".
	 */
	static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) b.append(((TextView) list.getChildAt(i).findViewById(R.id.tx_familyMember_name)).getText()).append(' ');
		return b.toString().trim();
	}

	static void addContact(String phone, String relation, String telephone) throws Exception {
		// The relation is URL-encoded because it is Chinese text; the phone numbers are plain
		// digits and are sent as they are.
		assertEquals("SUCCESS", post("patientFamily/insertPatientFamily.do", "userphone=" + phone + "&password=123456&telephone="
				+ telephone + "&relation=" + URLEncoder.encode(relation, "UTF-8") + "&state=1").getString("status"));
	}

	/**
	 * Advances the looper clock by ms, so delayed messages that fall due within it run as well.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void listFromTheServerThenOfflineFromTheDatabase() throws Exception {
		// The patient id keys both the local FamilyDao query and the server's patient_family rows.
		int id = TestServer.createUser("13800001701", "123456").getInt("id");
		addContact("13800001701", "妈妈", "13900000001");
		addContact("13800001701", "儿子", "13900000002");
		ActivityController<FamilyActivity> c = openFamily("13800001701");
		ListView list = (ListView) c.get().findViewById(R.id.lv_fam_show);
		// Both seeded contacts must be laid out before rows() can read them.
		TestServer.waitFor(() -> list.getChildCount() == 2);
		assertEquals("妈妈 儿子", rows(list));
		c.pause().stop().destroy();
		// After destroy the local database holds both rows, so the page stored the server's list
		// when it was left.
		assertEquals(2, new FamilyDao(c.get()).getByPatient(String.valueOf(id)).size());

		// a refused request leaves the stored rows as they are when the page is left
		PreferenceUtils.savePassword(c.get(), "654321");
		ActivityController<FamilyActivity> refused = openFamily("13800001701");
		TestServer.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		refused.pause().stop().destroy();
		// Restores the password so the later server calls and page requests succeed again.
		PreferenceUtils.savePassword(c.get(), "123456");
		assertEquals(2, new FamilyDao(c.get()).getByPatient(String.valueOf(id)).size());

		// offline: the rows stored when the page was left, not the server's
		post("patientFamily/deletePatientFamily.do", "userphone=13800001701&password=123456&id="
				+ server.rows("patient_family", id).get(0).getInt("id"));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app's connectivity check sees as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		FamilyActivity offline = openFamily("13800001701").get();
		// No request is made offline, so a short idle is enough for the database rows to be shown.
		idle(100);
		assertEquals("妈妈 儿子", rows((ListView) offline.findViewById(R.id.lv_fam_show)));
	}

	@Test
	public void addWithChecksThenEdit() throws Exception {
		int id = TestServer.createUser("13800001702", "123456").getInt("id");
		FamilyActivity a = openFamily("13800001702").get();
		// Tapping the header opens the add form; the 1000 ms idle lets its delayed UI work finish
		// before the views are read.
		a.findViewById(R.id.tx_fam_show_head).performClick();
		idle(1000);
		TextView save = (TextView) a.findViewById(R.id.save_button);
		assertEquals(View.VISIBLE, save.getVisibility());
		assertEquals("添加亲友", ((TextView) a.findViewById(R.id.right_text_button)).getText().toString());
		// The checks run in order: empty phone, then a bad format (seven digits here), then no
		// relation; each stops the save.
		save.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		EditText phone = (EditText) a.findViewById(R.id.tx_fam_add_phoneNum);
		phone.setText("1390000");
		save.performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000003");
		save.performClick();
		assertEquals("请选择关系", ShadowToast.getTextOfLatestToast());
		// None of the refused saves reached the server.
		assertEquals(0, server.rows("patient_family", id).size());
		a.findViewById(R.id.tx_fam_add_relation).performClick();
		// Confirming the picker untouched keeps its default row, which the server row below shows
		// to be 儿子.
		popup().findViewById(R.id.ok).performClick();
		// Toggles the notice switch; the saved state of 1 below reflects it.
		a.findViewById(R.id.iv_fam_add_notice).performClick();
		save.performClick();
		TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
		idle(1000);
		JSONObject row = server.rows("patient_family", id).get(0);
		assertEquals("儿子 13900000003 1", row.get("relation") + " " + row.get("telephone") + " " + row.get("state"));
		ListView list = (ListView) a.findViewById(R.id.lv_fam_show);
		assertEquals("儿子", rows(list));

		// edit: a row tap; the picker dragged one row up, another phone, no notice
		ShadowToast.reset();
		((View) list.getChildAt(0).findViewById(R.id.tx_familyMember_name).getParent()).performClick();
		idle(1000);
		assertEquals("编辑亲友", ((TextView) a.findViewById(R.id.right_text_button)).getText().toString());
		phone = (EditText) a.findViewById(R.id.tx_fam_add_phoneNum);
		assertEquals("13900000003", phone.getText().toString());
		a.findViewById(R.id.tx_fam_add_relation).performClick();
		View picker = popup().findViewById(R.id.pvNicker);
		long t = SystemClock.uptimeMillis();
		// An 80 px drag upward, DOWN at y 200 to UP at y 120, moves the wheel to the next
		// relation.
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 120, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 120, 0));
		// Thread.sleep is needed because the picker's timer runs on real time, which idling the
		// looper does not advance.
		Thread.sleep(300); // the picker settles on a timer
		idle(1000);
		popup().findViewById(R.id.ok).performClick();
		assertEquals("老公", ((TextView) a.findViewById(R.id.tx_fam_add_relation)).getText().toString());
		phone.setText("13900000004");
		// A second tap on the notice switch turns it off again, giving state 0 below.
		a.findViewById(R.id.iv_fam_add_notice).performClick();
		save.performClick();
		TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
		idle(1000);
		// Editing rewrites the same server row instead of adding a second one.
		row = server.rows("patient_family", id).get(0);
		assertEquals("老公 13900000004 0", row.get("relation") + " " + row.get("telephone") + " " + row.get("state"));
		assertEquals("老公", rows((ListView) a.findViewById(R.id.lv_fam_show)));
	}

	/**
	 * The relation picker is a PopupWindow, so it is found through the application's latest popup,
	 * not the activity's views.
	 */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void deleteByLongPressAndConfirm() throws Exception {
		int id = TestServer.createUser("13800001703", "123456").getInt("id");
		addContact("13800001703", "爸爸", "13900000005");
		addContact("13800001703", "女儿", "13900000006");
		FamilyActivity a = openFamily("13800001703").get();
		ListView list = (ListView) a.findViewById(R.id.lv_fam_show);
		TestServer.waitFor(() -> list.getChildCount() == 2);
		// The long press consumes the touch: the row's click (编辑亲友) does not follow when the finger lifts.
		assertTrue(((View) list.getChildAt(0).findViewById(R.id.tx_familyMember_name).getParent()).performLongClick());
		// The long press opens a confirm dialog, which is the latest dialog at this point.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此联系人？", ((TextView) dialog.findViewById(R.id.option_message)).getText().toString());
		dialog.findViewById(R.id.first_button).performClick();
		TestServer.waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
		idle(100);
		assertEquals("女儿", rows(list));
		// The server keeps only the contact that was not deleted.
		assertEquals(1, server.rows("patient_family", id).size());
		assertEquals("女儿", server.rows("patient_family", id).get(0).get("relation"));
	}
}
