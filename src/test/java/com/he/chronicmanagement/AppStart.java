package com.he.chronicmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

/** Test helper: a user logged in on the login screen, and the activities the app starts from there. */
final class AppStart {
	private AppStart() {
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
