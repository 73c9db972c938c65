package com.he.chronicmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cmcc.ishang.lib.step.detector.StepService;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Test helper: a user logged in on the login screen, and the activities the app starts from there. */
final class AppStart {
	private AppStart() {
	}

	/**
	 * PreferenceUtils keeps the "current" preferences and editor in static fields; each Robolectric test has a new
	 * application, so the object of the test before is dropped here.
	 */
	static void forgetCachedPreferences() throws Exception {
		for (String name : new String[] {"preferences", "editor"}) {
			Field f = PreferenceUtils.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** A fresh app whose step service hands its binder to whoever binds it, as Android would (the home page binds it). */
	static StepService freshApp() throws Exception {
		forgetCachedPreferences();
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("com.cmcc.ishang.lib.step.detector.StepService.ACTION").setPackage(app.getPackageName());
		StepService service = Robolectric.buildService(StepService.class).get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, StepService.class),
				service.onBind(bind));
		return service;
	}

	/** Registers phone on the stand-in server, logs in as the login screen does and returns the home screen. */
	static MainActivity login(String phone) {
		TestServer.createUser(phone, "123456");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		return (MainActivity) next(login);
	}

	/** Waits until from starts an activity, then creates that activity with the intent it was given. */
	static Activity next(Activity from) {
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
