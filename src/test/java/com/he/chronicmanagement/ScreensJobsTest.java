/*
 * Robolectric tests for the screening results, the full-screen image page, the article page and
 * the settings and about pages, each reached as a user reaches it. Every test resets the app and
 * creates its own user with a random phone number, so records and red dots don't carry over
 * between tests. Pictures are PNG bytes placed on the server with putFile. Going offline means
 * clearing the active network info, after which each screen's offline message is checked.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.HomeJobsTest.idle;
import static com.he.chronicmanagement.HomeJobsTest.next;
import static com.he.chronicmanagement.HomeJobsTest.redDot;
import static com.he.chronicmanagement.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.view.DragImageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import chronic.server.ChronicServer;

/** Screens reached from "个人" and elsewhere (JOBS 10.1, 11.2, 14.2, 15.1) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
	/**
	 * One password shared by every user these tests create.
	 */
	private static final String PW = "pw2000";
	private ChronicServer server;
	private Application app;
	private String phone;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		app = RuntimeEnvironment.getApplication();
		// Resets the app before each test.
		AppStart.freshApp();
		// Math.random() is below 1, so the suffix runs from 10000000 up to 99999998, always eight
		// digits. For example, "136" + 10000000 gives the 11-digit 13610000000.
		phone = "136" + (10000000 + (int) (Math.random() * 89999999));
		TestServer.createUser(phone, PW);
	}

	private static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 40 by 30 ARGB bitmap encoded as PNG. PNG is lossless, so the quality value of
		// 100 has no effect.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Picasso hands decoded pictures over in batches 200 ms apart (on the looper clock). */
	private static void waitForPicture(ImageView view) {
		TestServer.waitFor(() -> {
			// Each poll moves the looper clock on by 200 ms and then checks whether a drawable has
			// been set.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return view.getDrawable() != null;
		});
	}

	private void offline() {
		// With no active network info, the app finds no connection when it checks connectivity.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void screeningResultsFromPersonalClearTheDotsAndListEachRecordWithItsPictures() throws Exception {
		JSONObject first = server.addScreeningResult(phone, "王医生", "视网膜轻度病变", "轻度", "三个月后复查");
		// Points the first record at a single picture URL with no comma. No file is put on the
		// server for it, so only its tag is checked.
		String onlyPicture = server.baseUrl() + "fileDownLoad.do?fileName=Retinal/" + first.getInt("id") + "_left.jpg";
		first.put("filepath", onlyPicture); // one picture, no comma
		JSONObject second = server.addScreeningResult(phone, "李医生", "未见异常", "正常", "一年后复查");
		// Only the newer record's left picture is served, so that is the one waited for below.
		server.putFile("Retinal/" + second.getInt("id") + "_left.jpg", png());
		MainActivity main = HomeJobsTest.start(phone, PW);
		HomeJobsTest.tab(main, R.id.main_tab_personal);
		View personal = main.fragments[4].getView();
		View dot = personal.findViewById(R.id.image_person_screening_state);
		// Unseen results set both the tab's red dot and the button's red dot.
		assertTrue(redDot(dot) && redDot(main.redPointButton));

		personal.findViewById(R.id.linear_personal_screeningConsequence).performClick();
		// Both dots clear on the click itself, before the results screen is even built.
		assertFalse(redDot(dot) || redDot(main.redPointButton));
		ScreeningConsequenceActivity results = open(ScreeningConsequenceActivity.class, next(main));
		// Waits until the server records eye_state 0, which shows the app has reported the results
		// as seen.
		TestServer.waitFor(() -> server.patient(phone).optInt("eye_state") == 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ListView list = (ListView) results.findViewById(R.id.list_screening);
		// Polls until the list holds three rows, the header plus one row per record.
		TestServer.waitFor(() -> list.getCount() == 3); // the header and two records, newest first
		idle();
		assertEquals("共有2条筛查记录", ((TextView) list.getChildAt(0)).getText().toString());
		View newest = list.getChildAt(1);
		assertEquals("姓名:张三", str(newest, R.id.name_value));
		assertEquals("李医生", str(newest, R.id.username_value));
		assertEquals("未见异常", str(newest, R.id.describe_value));
		assertEquals("一年后复查", str(newest, R.id.cureproject_value));

		ViewPager pictures = (ViewPager) newest.findViewById(R.id.viewpager);
		// Each record pages two pictures, left and right.
		assertEquals(2, pictures.getAdapter().getCount());
		ImageView left = (ImageView) pictures.getChildAt(0);
		waitForPicture(left);
		left.performClick();
		Intent full = next(results);
		assertEquals(ImageViewActivity.class.getName(), full.getComponent().getClassName());
		// Tapping the left picture opens ImageViewActivity with that picture's URL.
		assertEquals(server.baseUrl() + "fileDownLoad.do?fileName=Retinal/" + second.getInt("id") + "_left.jpg",
				full.getStringExtra("imgUrl"));
		assertEquals(server.baseUrl() + "fileDownLoad.do?fileName=Retinal/" + second.getInt("id") + "_right.jpg",
				pictures.getChildAt(1).getTag());

		// Scrolls to the older record so that its row is laid out and can be read.
		list.setSelection(2);
		idle();
		View older = list.getChildAt(list.getChildCount() - 1);
		assertEquals("视网膜轻度病变", str(older, R.id.describe_value));
		assertEquals(onlyPicture, ((ViewPager) older.findViewById(R.id.viewpager)).getChildAt(0).getTag());
		// With no comma in the file path, the second page's tag is empty.
		assertEquals("", ((ViewPager) older.findViewById(R.id.viewpager)).getChildAt(1).getTag());
		results.findViewById(R.id.text_activity_screening_titleleft).performClick();
		assertTrue(results.isFinishing());
		offline();
		open(ScreeningConsequenceActivity.class, new Intent(app, ScreeningConsequenceActivity.class));
		// Opening the screen offline shows this toast.
		assertEquals("网络连接失败，请连接网络。", ShadowToast.getTextOfLatestToast());
	}

	private static void touch(View view, int action, int dx) {
		long t = SystemClock.uptimeMillis();
		// Touches at the view's centre, moved sideways by dx pixels.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2 + dx, view.getHeight() / 2, 0));
	}

	private static String str(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	@Test
	public void fullScreenImageShowsAFileOrAUrlAndATapClosesIt() throws Exception {
		File file = new File(app.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png());
		}
		server.putFile("DietImages/photo.png", png());
		// The same page is tried with a local file path and with a download URL.
		String[] sources = {file.getPath(), server.baseUrl() + "fileDownLoad.do?fileName=DietImages/photo.png"};
		for (String source : sources) {
			ImageViewActivity a = open(ImageViewActivity.class, new Intent(app, ImageViewActivity.class).putExtra("imgUrl", source));
			DragImageView image = (DragImageView) a.findViewById(R.id.imgview);
			waitForPicture(image);
			// a drag is no tap; a tap closes the page
			touch(image, MotionEvent.ACTION_DOWN, 0);
			// A 100 px move between press and release makes this a drag, which must not close the
			// page.
			touch(image, MotionEvent.ACTION_MOVE, 100);
			touch(image, MotionEvent.ACTION_UP, 100);
			assertFalse(a.isFinishing());
			touch(image, MotionEvent.ACTION_DOWN, 0);
			touch(image, MotionEvent.ACTION_UP, 0);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void articlePageLoadsItsUrlAndShowsTheRefreshPageOffline() {
		String url = server.baseUrl() + "client.do?action=trend&phone=" + phone + "&password=" + PW;
		ArticleActivity a = open(ArticleActivity.class, new Intent(app, ArticleActivity.class).putExtra("url", url));
		WebView web = (WebView) a.findViewById(R.id.webview);
		// The WebView's shadow records the URL passed to it, so the test checks it without a real
		// load.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.article_back_button).performClick();
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Going back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the article
		// page.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(a.isFinishing());

		offline();
		ArticleActivity off = open(ArticleActivity.class, new Intent(app, ArticleActivity.class).putExtra("url", url));
		// Offline, the container's first child is the refresh page, and no WebView is added.
		ViewGroup page = (ViewGroup) ((ViewGroup) off.findViewById(R.id.article_container)).getChildAt(0);
		assertNull(off.findViewById(R.id.webview));
		assertEquals(off.getString(R.string.load_failed), ((TextView) page.getChildAt(0)).getText().toString());
	}

	@Test
	public void settingsItemsAndTheAboutPages() throws Exception {
		MainActivity main = HomeJobsTest.start(phone, PW);
		HomeJobsTest.tab(main, R.id.main_tab_personal);
		View personal = main.fragments[4].getView();
		personal.findViewById(R.id.linear_personal_setting).performClick();
		SettingActivity settings = open(SettingActivity.class, next(main));
		// The toast count is noted first, so the next check proves that the switch showed no
		// toast.
		int toasts = ShadowToast.shownToastCount();
		settings.findViewById(R.id.setting_switch).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
		settings.findViewById(R.id.setting_feature).performClick();
		assertEquals("尚未开发", ShadowToast.getTextOfLatestToast());
		settings.findViewById(R.id.setting_back).performClick();
		assertTrue(settings.isFinishing());

		personal.findViewById(R.id.linear_personal_aboutapp).performClick();
		AboutAppActivity about = open(AboutAppActivity.class, next(main));
		assertEquals("关于应用", text(about, R.id.text_activity_aba_titlename));
		about.findViewById(R.id.text_activity_aba_titleleft).performClick();
		assertTrue(about.isFinishing());
		personal.findViewById(R.id.linear_personal_aboutUs).performClick();
		AboutUsActivity us = open(AboutUsActivity.class, next(main));
		assertEquals("关于我们", text(us, R.id.text_activity_ab_titlename));

		// The register page's policy link opens the same page under its own title.
		RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
		register.findViewById(R.id.text_mobileverify_policy).performClick();
		AboutAppActivity policy = open(AboutAppActivity.class, next(register));
		// The page opened from the policy link is AboutAppActivity, but under this title.
		assertEquals("用户协议及声明", text(policy, R.id.text_activity_aba_titlename));
		// Runs any work still pending on the main looper before the test ends.
		idle();
	}
}
