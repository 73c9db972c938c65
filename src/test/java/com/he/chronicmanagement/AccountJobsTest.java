/*
 * Drives the start-up, guide, login, registration, password reset and logout screens with
 * Robolectric against a ChronicServer backend. Each test builds its activity, types into its
 * fields, clicks, then waits on next or on a toast before checking preferences, the local database
 * or the backend's rows. Every test uses its own phone number, so accounts made in one test cannot
 * change another.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.FoodDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import chronic.server.ChronicServer;

/** Account jobs from the app's start (JOBS 1.1-1.6) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Shared backend; users, patients, screening results and SMS codes are added to it per test.
	 */
	private ChronicServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.get();
		server.publishVersion(0, 0, "", "", null); // no update: start-up goes on
		AppStart.forgetCachedPreferences();
	}

	/** Waits until the activity has started another one, and returns that intent. */
	static Intent next(Activity from) {
		// The screens start activities after the backend answers, so this polls instead of reading
		// the shadow at once.
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// getNextStartedActivity also removes the intent, so each started activity can be checked
		// only once.
		return shadowOf(from).getNextStartedActivity();
	}

	static void assertOpens(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	/**
	 * Only sets the text; the click that reads it must come afterwards.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void saveAccount(Context c, String phone, String password) {
		// Guide state 1 makes the start skip the guide, as after a finished first run.
		PreferenceUtils.saveGuideState(c, 1);
		PreferenceUtils.savePhoneNum(c, phone);
		PreferenceUtils.savePassword(c, password);
	}

	/**
	 * The phone and password are typed before the click, because the login button reads the fields
	 * when clicked.
	 */
	static LoginActivity login(String phone, String password) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.phone_edit, phone);
		type(a, R.id.password_edit, password);
		a.findViewById(R.id.login_button).performClick();
		return a;
	}

	// ---- start-up, guide ----

	@Test
	public void firstStartFillsTheFoodTableOnceAndOpensTheGuide() {
		// A fresh start has no saved guide state, so the loading screen fills the food table first
		// and then opens the guide.
		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertOpens(GuideActivity.class, next(a));
		assertTrue(ShadowToast.showedToast("应用初始化，请耐心等待"));
		// Init state 2 records that the table is filled, so later starts do not fill it again.
		assertEquals(2, PreferenceUtils.getDbInitState(a));
		assertEquals("116", new FoodDao(a).searchFoods("米饭").get(0).getFoodEnergy());
		long rows = foodRows(a);
		// At least 30 rows shows the whole seed list went in, not just the row searched for above.
		assertTrue(rows >= 30);

		// The guide state is not saved by the guide, so the next start shows it again; the table stays as filled.
		LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertOpens(GuideActivity.class, next(again));
		// Same count as before: a second start must not insert the foods twice.
		assertEquals(rows, foodRows(a));
	}

	private static long foodRows(Context c) {
		// Reads the table file directly and read-only, so the count does not go through FoodDao.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(c.getDatabasePath("xUtils.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.queryNumEntries(db, "food_info");
		} finally {
			// Closed in finally so a failed count does not leave the file open for the next test.
			db.close();
		}
	}

	@Test
	public void startWithSavedAccountLogsInAndShowsTheRedDotOfNewScreeningResults() {
		// The backend's screening result for this user is what the loading screen turns into the
		// red-dot flag.
		TestServer.createUser("13800000101", "pw0101");
		server.addScreeningResult("13800000101", "王医生", "眼底未见明显异常", "正常", "一年后复查");
		Context c = Robolectric.buildActivity(Activity.class).get().getApplicationContext();
		// The application context is the one the screens read their preferences from.
		saveAccount(c, "13800000101", "pw0101");

		Intent main = next(Robolectric.buildActivity(LoadingActivity.class).setup().get());
		assertOpens(MainActivity.class, main);
		assertTrue(main.getBooleanExtra("hasRedPoints", false));
		// 1 means the main screen was opened by the automatic login at start-up.
		assertEquals(1, main.getIntExtra("LOGIN_CHANNEL", 0));
		assertTrue(PreferenceUtils.getLoginTime(c) > 0);
	}

	@Test
	public void startOfflineWithSavedAccountGoesStraightToMain() {
		Context c = Robolectric.buildActivity(Activity.class).get().getApplicationContext();
		saveAccount(c, "13800000102", "pw0102");
		// With no active network info the start cannot reach the backend, yet a saved account
		// still opens the main screen.
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		assertOpens(MainActivity.class, next(Robolectric.buildActivity(LoadingActivity.class).setup().get()));
		// Login time stays 0 because no login was made; the account was only read from
		// preferences.
		assertEquals(0, PreferenceUtils.getLoginTime(c)); // no login was made
	}

	@Test
	public void guideShowsSkipOnTheLastPageOnlyAndLeadsToLogin() {
		GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.guide_pager);
		View skip = a.findViewById(R.id.skip_button);
		assertEquals(4, pager.getAdapter().getCount());
		// Page 2 is not the last of the four, so skip stays hidden.
		pager.setCurrentItem(2, false);
		assertEquals(View.GONE, skip.getVisibility());
		pager.setCurrentItem(3, false);
		assertEquals(View.VISIBLE, skip.getVisibility());
		// The fourth dot follows the fourth page.
		assertTrue(((ViewGroup) a.findViewById(R.id.guide_indicator)).getChildAt(3).isSelected());
		skip.performClick();
		assertOpens(LoginActivity.class, next(a));
	}

	// ---- log in ----

	@Test
	public void loginWithCompleteProfileSavesAccountAndUserThenOpensMain() {
		TestServer.createUser("13800000103", "pw0103");
		LoginActivity a = login("13800000103", "pw0103");
		Intent main = next(a);
		assertOpens(MainActivity.class, main);
		// The default is true, so this fails unless the login explicitly says there are no new
		// results.
		assertFalse(main.getBooleanExtra("hasRedPoints", true));
		assertEquals("13800000103", PreferenceUtils.getPhoneNum(a));
		assertEquals("pw0103", PreferenceUtils.getPassword(a));
		UserInfo u = new UserDao(a).findUser("13800000103");
		assertEquals("张三", u.getName());
		// Height and history come from the backend's profile and are stored in the local user
		// table.
		assertEquals(170f, u.getHeight(), 0.01f);
		assertEquals(2, u.getHisDiabetes());
		assertEquals(9, u.getHisCOPD());
	}

	@Test
	public void loginWithIncompleteProfileOpensTheProfileWizard() {
		// A null profile leaves the patient incomplete, so login continues into the profile wizard
		// instead of the main screen.
		server.addPatient("13800000104", "pw0104", null);
		assertOpens(PersonalInfoActivity.class, next(login("13800000104", "pw0104")));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndClearsTheAccount() {
		TestServer.createUser("13800000105", "pw0105");
		LoginActivity a = login("13800000105", "nope");
		// A failed login restarts the login screen and finishes this one, with the backend's
		// message as the toast.
		assertOpens(LoginActivity.class, next(a));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// The saved account is cleared, so the next start will not try these credentials again.
		assertNull(PreferenceUtils.getPhoneNum(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void loginChecksItsInputBeforeAsking() {
		// Each row is phone, password and expected toast; empty phone is checked before empty
		// password, and a seven-digit phone fails the format check.
		String[][] cases = {{"", "pw", "手机号不能为空"}, {"13800000106", "", "密码不能为空"}, {"1380000", "pw", "手机号格式错误"}};
		for (String[] c : cases) {
			LoginActivity a = login(c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// No screen opens, so the check happens before any request to the backend.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	// ---- register ----

	private RegisterActivity verifyPhone(String phone, String inviteCode) {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(a, R.id.edit_phoneverify_input, phone);
		a.findViewById(R.id.button_phoneverify_verify).performClick();
		// The code can be read only after the backend has sent it, which the toast signals.
		TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.edit_phoneverify_code, server.smsCode(phone));
		if (inviteCode != null) {
			// Ticking the box shows the invitation field, so the code can be typed after it.
			a.findViewById(R.id.image_phoneverify_invitation_check).performClick();
			type(a, R.id.pwdView_phoneverify_invitation_input, inviteCode);
		}
		a.findViewById(R.id.button_phoneverify_ok).performClick();
		return a;
	}

	@Test
	public void registerVerifiesThePhoneSetsThePasswordAndOpensTheWizard() throws Exception {
		RegisterActivity a = verifyPhone("13800000107", "1234");
		// The password page appears in the same activity once the code is verified, so the test
		// waits for its button.
		TestServer.waitFor(() -> a.findViewById(R.id.btn_forget_password_ok) != null);
		type(a, R.id.edit_password, "pw0107");
		type(a, R.id.edit_vertify_password, "pw0107");
		a.findViewById(R.id.btn_forget_password_ok).performClick();

		assertOpens(PersonalInfoActivity.class, next(a));
		JSONObject p = server.patient("13800000107");
		assertEquals("pw0107", p.getString("password"));
		// The invite code typed at verification is sent along with the password.
		assertEquals("1234", p.getString("invite_code"));
		assertEquals("pw0107", PreferenceUtils.getPassword(a));
		// The local user carries the id the backend assigned.
		assertEquals(p.getInt("id"), new UserDao(a).findUser("13800000107").getUserID());
		assertTrue(a.isFinishing());
	}

	@Test
	public void registerShowsItsChecksAndTheServersAnswers() {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(a, R.id.edit_phoneverify_input, "13800000108");
		a.findViewById(R.id.button_phoneverify_ok).performClick();
		// Without a code, the check stops before any request.
		assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_phoneverify_code, "000000");
		a.findViewById(R.id.image_phoneverify_invitation_check).performClick();
		// Invite codes are checked locally, so "12a" is refused before the code goes to the
		// backend.
		type(a, R.id.pwdView_phoneverify_invitation_input, "12a");
		a.findViewById(R.id.button_phoneverify_ok).performClick();
		assertEquals("邀请码格式错误", ShadowToast.getTextOfLatestToast());
		// A second tap unticks the box, so the invite code is dropped and the wrong code reaches
		// the backend.
		a.findViewById(R.id.image_phoneverify_invitation_check).performClick();
		a.findViewById(R.id.button_phoneverify_ok).performClick();
		TestServer.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

		RegisterActivity b = verifyPhone("13800000108", null);
		TestServer.waitFor(() -> b.findViewById(R.id.btn_forget_password_ok) != null);
		type(b, R.id.edit_password, "pw1");
		type(b, R.id.edit_vertify_password, "pw2");
		b.findViewById(R.id.btn_forget_password_ok).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// Mismatched passwords stop registration before the backend creates the patient.
		assertNull(server.patient("13800000108"));
	}

	// ---- reset password ----

	@Test
	public void resetPasswordBySmsCodeSavesTheNewPasswordAndOpensLogin() throws Exception {
		TestServer.createUser("13800000109", "old0109");
		ForgetPswActivity a = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
		type(a, R.id.phone, "13800000109");
		a.findViewById(R.id.bt_vericode).performClick();
		// The toast shows the code was sent, so server.smsCode can return it.
		TestServer.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.vericode, server.smsCode("13800000109"));
		type(a, R.id.password, "new0109");
		// The reset sends phone, code and new password together in one request.
		a.findViewById(R.id.bt_register).performClick();

		Intent login = next(a);
		assertOpens(LoginActivity.class, login);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("new0109", server.patient("13800000109").getString("password"));
		// The login screen logs in with the saved new password.
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		assertEquals("new0109", ((EditText) l.findViewById(R.id.password_edit)).getText().toString());
		// With the field prefilled, the login screen logs in by itself and opens the main screen.
		assertOpens(MainActivity.class, next(l));
	}

	@Test
	public void resetPasswordChecksPhoneAndCode() {
		ForgetPswActivity a = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
		type(a, R.id.phone, "1380000");
		a.findViewById(R.id.bt_vericode).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		// Still clickable because the format check stopped the request, so no countdown disabled
		// the button.
		assertTrue(a.findViewById(R.id.bt_vericode).isClickable()); // no code asked for, so no countdown
		a.findViewById(R.id.bt_register).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		type(a, R.id.phone, "13800000110");
		a.findViewById(R.id.bt_register).performClick();
		// With a valid phone, the empty code is the next check.
		assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.bt_vericode).performClick();
		// The code request for an unknown number reaches the backend, whose answer is shown as the
		// toast.
		TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- log out ----

	@Test
	public void logoutAsksThenClearsTheAccountAndRestartsTheApp() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The account is saved after setup, so logout must read the preferences when clicked
		// rather than when the screen is created.
		saveAccount(a, "13800000111", "pw0111");
		a.findViewById(R.id.setting_logout).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.third_button).performClick(); // 取消
		// Cancel only closes the dialog; the account stays saved.
		assertFalse(d.isShowing());
		assertEquals("13800000111", PreferenceUtils.getPhoneNum(a));

		a.findViewById(R.id.setting_logout).performClick();
		// Confirming clears the account and restarts the app from the loading screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.first_button).performClick(); // 注销
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertNull(PreferenceUtils.getPhoneNum(a));
		Intent restart = next(a);
		assertOpens(LoadingActivity.class, restart);
		// CLEAR_TOP removes the screens above the loading screen, so back cannot return to the
		// logged-in ones.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(a.isFinishing());
	}
}
