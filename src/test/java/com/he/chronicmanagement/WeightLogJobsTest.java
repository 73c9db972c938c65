/*
 * Drives the weight page end to end under Robolectric: it logs in through LoginActivity against
 * the test server, opens the Log tab's fourth sub-page and works its RecyclerView. Item 0 of that
 * list is the head with the ruler and the current weight, BMI and body type; each further item is
 * one record. Records are seeded by posting to the server's insertPatientWeight endpoint. Results
 * are checked in the list, in the local UserDao, and in the server's patient_weight rows and
 * patient profile. Each test registers its own user.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.he.chronicmanagement.db.UserDao;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import chronic.server.ChronicServer;

/** Weight records, from the login through the Log tab's fourth page. */
@RunWith(RobolectricTestRunner.class)
public class WeightLogJobsTest {
	/**
	 * One day in milliseconds.
	 */
	static final long DAY = 86400000L;
	/**
	 * Initialising this in the class starts the server before the app's URLs are loaded.
	 */
	static final ChronicServer server = TestServer.get();

	/** Logs in and opens Log → the fourth sub-page; returns its list. */
	static RecyclerView openWeightPage(String phone, int items) throws Exception {
		AppStart.freshApp();
		// A real login, so MainActivity gets the same intent and stored user as after a normal
		// sign-in.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		// Idles the main looper until the login's server answer has started the next activity.
		TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Builds MainActivity from the intent the login started, so whatever it carries reaches
		// the main screen.
		Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		main.findViewById(R.id.main_tab_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// This click on radiobutton_log_medicine is the one that opens the weight list.
		main.findViewById(R.id.radiobutton_log_medicine).performClick();
		RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
		// items counts the head plus the records, e.g. a new user with two posted records gives 3.
		TestServer.waitFor(() -> list.getAdapter().getItemCount() == items);
		return list;
	}

	static void addWeight(String phone, long time, double weight) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "patientWeight/insertPatientWeight.do").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userphone=" + phone + "&password=123456&timestamp=" + time + "&weight=" + weight).getBytes("UTF-8"));
		}
		// Reads the reply body and requires status SUCCESS, so a rejected insert fails here rather
		// than later in the list.
		assertEquals("SUCCESS", new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("status"));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Drags the ruler by dx pixels (leftwards raises the weight) slowly enough not to fling. */
	static void drag(View ruler, int dx) {
		// Both moves go to the same point 5 s apart and the release comes at the last position, so
		// the end velocity is about zero and the ruler does not fling.
		long t = SystemClock.uptimeMillis();
		int x = ruler.getWidth() / 2, y = ruler.getHeight() / 2;
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Idling lets the ruler settle and update the head's texts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recordTheRulersWeightThenReplaceItTheSameDay() throws Exception {
		TestServer.clearOf("0:00"); // both records on one day
		// The server's patient id, used to read that user's patient_weight rows.
		int id = TestServer.createUser("13800001401", "123456").getInt("id");
		RecyclerView list = openWeightPage("13800001401", 1);
		View head = list.getChildAt(0);
		// The head starts at the profile weight given by createUser.
		assertEquals("65.0", text(head, R.id.tv_weight));
		View ruler = head.findViewById(R.id.ruler);
		// 150 px left raises 65.0 to 68.0, i.e. 50 px per kg; the later 300 px gives 6 kg more,
		// reaching 74.0.
		drag(ruler, -150);
		// BMI 68 / 1.70² = 23.5; 74 / 1.70² = 25.6, which falls in the overweight band.
		assertEquals("68.0 BMI: 23.5 标准体型", text(head, R.id.tv_weight) + " " + text(head, R.id.tv_bmi) + " " + text(head, R.id.tv_body_status));
		// Clicking the last-update text uploads the ruler's weight; the wait needs both the toast
		// and the new record in the list.
		head.findViewById(R.id.tv_last_update).performClick();
		TestServer.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 2);
		assertEquals(68.0f, new UserDao(list.getContext()).findUser("13800001401").getWeight(), 0);
		// the first record is the only one: a long press keeps it
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(1).performLongClick();
		assertEquals("无法删除，需要保留至少一条体重数据", ShadowToast.getTextOfLatestToast());

		// Clears the earlier toast so the next wait cannot match the old success message.
		ShadowToast.reset();
		drag(ruler, -300);
		assertEquals("74.0 BMI: 25.6 超重体型", text(head, R.id.tv_weight) + " " + text(head, R.id.tv_bmi) + " " + text(head, R.id.tv_body_status));
		head.findViewById(R.id.tv_last_update).performClick();
		TestServer.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		// The same-day upload replaces the row instead of adding one, on the client and, below, on
		// the server.
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("74.0", text(list.getChildAt(1), R.id.weight_item_subtitle));
		assertEquals(74.0f, new UserDao(list.getContext()).findUser("13800001401").getWeight(), 0);
		List<JSONObject> rows = server.rows("patient_weight", id);
		assertEquals(1, rows.size());
		assertEquals(74.0, rows.get(0).getDouble("weight"), 0);
		assertEquals(74.0, server.patient("13800001401").getDouble("userweight"), 0);
	}

	@Test
	public void listTenAPageNewestFirstThenNextPageAndRefresh() throws Exception {
		TestServer.createUser("13800001402", "123456");
		long now = System.currentTimeMillis();
		// Twelve daily records, weighing 60.5 today up to 71.5 eleven days back.
		for (int i = 11; i >= 0; i--) addWeight("13800001402", now - i * DAY, 60.5 + i);
		// A page holds ten records, so the head plus ten gives 11 items.
		RecyclerView list = openWeightPage("13800001402", 11);
		assertEquals("60.5", text(list.getChildAt(1), R.id.weight_item_subtitle));
		assertEquals("61.5", text(list.getChildAt(2), R.id.weight_item_subtitle));
		// scrolling to the end loads page 2
		list.smoothScrollToPosition(10);
		// Up to 200 rounds of idling 50 ms and sleeping, so the scroll can trigger page 2 and its
		// reply can arrive; page 2 brings the last two records.
		for (int i = 0; i < 200 && list.getAdapter().getItemCount() != 13; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertEquals(13, list.getAdapter().getItemCount());
		list.scrollToPosition(12);
		shadowOf(Looper.getMainLooper()).idle();
		// Position 12 is the oldest record, eleven days back.
		assertEquals("71.5", text(list.getLayoutManager().findViewByPosition(12), R.id.weight_item_subtitle));

		// pull to refresh: page 1 again, with today's record changed on the server meanwhile
		list.scrollToPosition(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Posted after page 1 was loaded, so only a reload can show 59.5.
		addWeight("13800001402", now, 59.5);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Pulls down from y 10 to y 400 in 40 px steps, enough for the layout to start refreshing.
		for (int y = 40; y <= 400; y += 40) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		assertTrue(swipe.isRefreshing());
		// the host draws no frames, so the spinner's animation never ends: call what its end calls
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		// The refresh loads page 1 again: the head plus ten records, with the spinner cleared.
		TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11 && !swipe.isRefreshing());
		assertEquals("59.5", text(list.getChildAt(1), R.id.weight_item_subtitle));
	}

	@Test
	public void deleteByLongPressKeepsTheLastRecord() throws Exception {
		int id = TestServer.createUser("13800001403", "123456").getInt("id");
		long now = System.currentTimeMillis();
		addWeight("13800001403", now - DAY, 66.5);
		addWeight("13800001403", now, 64.5);
		// Two records plus the head.
		RecyclerView list = openWeightPage("13800001403", 3);
		// The head shows the newest record's weight.
		assertEquals("64.5", text(list.getChildAt(0), R.id.tv_weight));
		list.getChildAt(1).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此记录？", ((TextView) dialog.findViewById(R.id.option_message)).getText().toString());
		// The first button confirms the delete.
		dialog.findViewById(R.id.first_button).performClick();
		TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("66.5", text(list.getChildAt(1), R.id.weight_item_subtitle));
		// After the newest record goes, the head, the local user and the server all fall back to
		// the remaining 66.5.
		assertEquals("66.5", text(list.getChildAt(0), R.id.tv_weight));
		assertEquals(66.5f, new UserDao(list.getContext()).findUser("13800001403").getWeight(), 0);
		assertEquals(1, server.rows("patient_weight", id).size());

		list.getChildAt(1).performLongClick();
		assertEquals("无法删除，需要保留至少一条体重数据", ShadowToast.getTextOfLatestToast());
		// No new confirmation dialog opens for the last record; the latest dialog is still the
		// earlier one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(1, server.rows("patient_weight", id).size());
	}
}
