/*
 * Tests the profile wizard that follows a first login and the "my archive" screen. They check the
 * screen texts, the patient record held by ChronicServer and the user row in the local database.
 * Wheel pickers are turned with synthetic touch events and confirmed in a loop, because confirming
 * one picker can open the next. The setUp method takes the shared server and clears cached
 * preferences, so every login starts fresh.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.AccountJobsTest.assertOpens;
import static com.he.chronicmanagement.AccountJobsTest.login;
import static com.he.chronicmanagement.AccountJobsTest.next;
import static com.he.chronicmanagement.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import chronic.server.ChronicServer;

/** The profile wizard after login (JOBS 2.1) and "my archive" (2.2), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest {
	/**
	 * The one server instance from TestServer.get(), shared by every test, with patients added per
	 * test.
	 */
	private ChronicServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		// Clears the cached preferences so a previous test's login doesn't carry over.
		AppStart.forgetCachedPreferences();
	}

	private static PopupWindow popup() {
		// Can return null before any popup has been shown, which is why confirmPickers checks for
		// null first.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Confirms the open picker, and each one it chains to, with the value it shows. */
	private static void confirmPickers() {
		while (popup() != null && popup().isShowing()) popup().getContentView().findViewById(R.id.ok).performClick();
	}

	/** Turns the open picker's wheel by one row (positive: to the row above) and lets it settle. */
	private static void turnPicker(int rows) {
		View wheel = popup().getContentView().findViewById(R.id.pvNicker);
		long t = SystemClock.uptimeMillis();
		// A press at y = 100, a move to 100 + 80 * rows, and a release there. For rows = 1 the
		// finger drags 80 px down, and for rows = -1 it drags up to y = 20.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + 80 * rows, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + 80 * rows, 0));
		// Polls until one second of wall-clock time has passed, so the wheel has settled before
		// its OK is pressed.
		long end = System.currentTimeMillis() + 1000;
		TestServer.waitFor(() -> System.currentTimeMillis() > end);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles the main looper so whatever the click posted has run before the test reads the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a food in the allergy tree, as a user does. */
	private static void tapFood(Activity a, String food) {
		ExpandableListView tree = (ExpandableListView) a.findViewById(R.id.ihtpbh);
		ExpandableListAdapter ad = tree.getExpandableListAdapter();
		for (int g = 0; g < ad.getGroupCount(); g++) {
			for (int c = 0; c < ad.getChildrenCount(g); c++) {
				// Children are matched by equals on the adapter's child object, so the food text
				// must match exactly.
				if (food.equals(ad.getChild(g, c))) {
					// performItemClick needs a flat list position, so the group and child indices
					// are packed and then converted.
					int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					tree.performItemClick(ad.getChildView(g, c, false, null, tree), flat, ad.getChildId(g, c));
					return;
				}
			}
		}
		// Reached only when no child in any group equals the name.
		throw new AssertionError(food + " is not in food.xml");
	}

	@Test
	public void wizardAfterLoginFillsBasicInfoCaseHistoryAndAllergiesThenOpensMain() throws Exception {
		// A newly added patient, for whom login goes on to PersonalInfoActivity rather than to the
		// main screen, as the next assertion checks.
		server.addPatient("13800000201", "pw0201", null);
		Intent intent = next(login("13800000201", "pw0201"));
		assertOpens(PersonalInfoActivity.class, intent);
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();

		// Step 0: basic info. The pickers chain gender -> age -> height -> weight.
		type(a, R.id.edit_personal_info_name, "李雷");
		click(a, R.id.text_personal_info_sex);
		turnPicker(1); // 女 -> 男
		// Confirming gender opens age, then height, then weight, and each takes the value its
		// wheel shows. The 50岁, 170.0cm and 70.0kg below are those starting values.
		confirmPickers();
		assertEquals("男", text(a, R.id.text_personal_info_sex));
		assertEquals("50岁", text(a, R.id.text_personal_info_age));
		assertEquals("170.0cm", text(a, R.id.text_personal_info_height));
		assertEquals("70.0kg", text(a, R.id.text_personal_info_weight));
		click(a, R.id.text_pinfobasic_intensity);
		View intensity = popup().getContentView();
		intensity.findViewById(R.id.rb_medium_intensity).performClick();
		intensity.findViewById(R.id.btn_personal_popup_intensit_s).performClick();
		assertEquals("中", text(a, R.id.text_pinfobasic_intensity));
		// Leaves step 0 for the case-history step.
		click(a, R.id.btn_personal_basic_ok);

		// Step 1: case history; diabetes type 2 asks for diabetic foot, then the other illnesses.
		click(a, R.id.text_set_case_history_db);
		turnPicker(1); // 否 -> 二型糖尿病
		confirmPickers();
		assertEquals("二型糖尿病", text(a, R.id.text_set_case_history_db));
		// The diabetic-foot row appears only once a diabetes type has been picked.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pinfochis_dbf).getVisibility());

		// Step 2: allergies from food.xml; 确定 keeps them and returns to step 1.
		click(a, R.id.case_history_textSelectFoodAllergy);
		tapFood(a, "花生");
		tapFood(a, "牛奶");
		// Tapping milk a second time unselects it, so only peanut is kept. The saved text is the
		// food name followed by two spaces.
		tapFood(a, "牛奶");
		// The same button id serves as 确定 on the allergy step.
		click(a, R.id.personal_info_edit);
		assertEquals("花生  ", text(a, R.id.case_history_textSelectFoodAllergy));

		click(a, R.id.btn_set_case_history_ok);
		assertOpens(MainActivity.class, next(a));
		JSONObject p = server.patient("13800000201");
		assertEquals("李雷", p.getString("username"));
		// 男 is stored as 1.
		assertEquals(1, p.getInt("usersex"));
		assertEquals(50, p.getInt("age"));
		assertEquals(170.0, p.getDouble("userheight"), 0.01);
		assertEquals(70.0, p.getDouble("userweight"), 0.01);
		// 中 is stored as 2.
		assertEquals(2, p.getInt("labour_intensity"));
		// The first slot holds 2 for type 2 diabetes. The other five stay at 9 because nothing
		// else was picked.
		assertEquals("2,9,9,9,9,9", p.getString("illness_history"));
		assertEquals("花生  ", p.getString("food_allergy"));
		UserInfo saved = new UserDao(a).findUser("13800000201");
		assertEquals("李雷", saved.getName());
		assertEquals(2, saved.getHisDiabetes());
	}

	@Test
	public void wizardAsksForEveryBasicValueAndAnIntensity() {
		server.addPatient("13800000202", "pw0202", null);
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class,
				next(login("13800000202", "pw0202"))).setup().get();
		// With no value filled, the step-0 button shows this toast and stays on step 0.
		click(a, R.id.btn_personal_basic_ok);
		assertEquals("\t为了给您带来更好的体验 \n请填写年龄、身高、体重与劳动强度", ShadowToast.getTextOfLatestToast());
		click(a, R.id.text_pinfobasic_intensity);
		// Confirming with no intensity checked shows a toast and keeps the picker open.
		popup().getContentView().findViewById(R.id.btn_personal_popup_intensit_s).performClick();
		assertEquals("请选择劳动强度！", ShadowToast.getTextOfLatestToast());
		assertTrue(popup().isShowing());
		click(a, R.id.text_personal_info_age);
		// The chained pickers fill age, height and weight, but intensity is still missing.
		confirmPickers(); // age -> height -> weight, still no intensity
		click(a, R.id.btn_personal_basic_ok);
		// The case-history button does not exist, which shows the wizard did not move to step 1.
		assertTrue(a.findViewById(R.id.btn_set_case_history_ok) == null);
	}

	@Test
	public void archiveShowsTheProfileAndSavesEditsOfBasicInfoAndCaseHistory() throws Exception {
		TestServer.createUser("13800000203", "pw0203");
		// Holds the server object's monitor while changing the patient's JSON, so the change
		// doesn't interleave with other code synchronized on it.
		synchronized (server) {
			server.patient("13800000203").put("food_allergy", "虾  ").put("illness_history", "2,9,9,9,1,8");
		}
		assertOpens(MainActivity.class, next(login("13800000203", "pw0203")));
		PersonalInfoForPersonalActivity a = Robolectric.buildActivity(PersonalInfoForPersonalActivity.class).setup().get();
		assertEquals("我的档案", text(a, R.id.personal_info_text_mode));
		assertEquals("张三", text(a, R.id.tx_pbh_name));
		assertEquals("男", text(a, R.id.tx_pbh_sex));
		assertEquals("45岁", text(a, R.id.tx_pbh_age));
		assertEquals("轻", text(a, R.id.tx_pbh_intensity));
		// Slot value 2 in the stored history shows up as the type 2 diabetes chip.
		assertEquals("二型糖尿病", ((TextView) ((android.view.ViewGroup) a.findViewById(R.id.layout_illness)).getChildAt(0)).getText());
		// The stored allergy text is split into chips without the trailing spaces.
		assertEquals("虾", ((TextView) ((android.view.ViewGroup) a.findViewById(R.id.layout_food)).getChildAt(0)).getText());

		// 编辑 -> basic info without chained pickers; 完成 uploads and returns to the archive.
		click(a, R.id.personal_info_edit);
		type(a, R.id.edit_personal_info_name, "李四");
		click(a, R.id.text_personal_info_weight);
		confirmPickers();
		assertFalse(popup().isShowing());
		// The same button now acts as 完成. It uploads the edit and returns to the archive.
		click(a, R.id.personal_info_edit);
		// Waits until the archive layout is back, since the upload finishes asynchronously.
		TestServer.waitFor(() -> a.findViewById(R.id.tx_pbh_name) != null);
		assertEquals("李四", text(a, R.id.tx_pbh_name));
		assertEquals("李四", server.patient("13800000203").getString("username"));
		// Editing basic info leaves the stored illness history untouched.
		assertEquals("2,9,9,9,1,8", server.patient("13800000203").getString("illness_history"));
		assertEquals("李四", new UserDao(a).findUser("13800000203").getName());

		// 编辑 -> 下一步 (case history): hypertension 是, OK uploads and returns to the archive.
		click(a, R.id.personal_info_edit);
		// On the edit screen this button is 下一步, leading to the case-history step.
		click(a, R.id.btn_personal_basic_ok);
		click(a, R.id.text_set_case_history_ht);
		turnPicker(-1); // 否 -> 是
		confirmPickers();
		click(a, R.id.btn_set_case_history_ok);
		TestServer.waitFor(() -> a.findViewById(R.id.tx_pbh_name) != null);
		// Only the second slot changes, to 1 for hypertension. The other slots keep their stored
		// values.
		assertEquals("2,1,9,9,1,8", server.patient("13800000203").getString("illness_history"));
		assertEquals(1, new UserDao(a).findUser("13800000203").getHisHT());
	}
}
