package com.he.chronicmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (README "Start the app"): the backend stand-in on a loopback port, a user
 * registered on it, then LoadingActivity through Robolectric. It walks the welcome guide, logs in on the
 * login screen and prints each activity reached with the texts on its screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	static final String PHONE = "13800138000", PASSWORD = "123456";

	@Test
	public void run() {
		TestServer.get();
		TestServer.createUser(PHONE, PASSWORD);
		Activity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		print(a);
		a = next(a);
		if (a instanceof GuideActivity) {
			ViewPager pager = (ViewPager) a.findViewById(R.id.guide_pager);
			for (int page = 1; page < 4; page++) pager.setCurrentItem(page, false);
			print(a);
			a.findViewById(R.id.skip_button).performClick();
			a = next(a);
		}
		print(a);
		if (a instanceof LoginActivity) {
			((EditText) a.findViewById(R.id.phone_edit)).setText(PHONE);
			((EditText) a.findViewById(R.id.password_edit)).setText(PASSWORD);
			a.findViewById(R.id.login_button).performClick();
			a = next(a);
			print(a);
		}
		while (shadowOf(a).peekNextStartedActivity() != null) {
			a = next(a);
			print(a);
		}
	}

	/** Waits (idling the main looper) for the activity to start another one, and starts that one. */
	private static Activity next(Activity from) {
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity next = Robolectric.buildActivity(c, intent).setup().get();
			long shown = System.currentTimeMillis() + 1000; // lets the screen's own requests answer
			TestServer.waitFor(() -> System.currentTimeMillis() > shown);
			return next;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		texts(a.getWindow().getDecorView());
	}

	private static void texts(View v) {
		if (!v.isShown()) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() > 0) System.out.println("   " + t.toString().replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
		}
	}
}
