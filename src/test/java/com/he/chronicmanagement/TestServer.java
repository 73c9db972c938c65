package com.he.chronicmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.he.chronicmanagement.network.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import chronic.server.ChronicServer;

/**
 * Test helper: starts the backend stand-in (stubs/server, chronic.server.ChronicServer) once on a free
 * loopback port and points the app at it through the system property chronic.baseUrl. Call get() before
 * anything loads ApiUrls.
 */
public final class TestServer {
	private static ChronicServer server;

	private TestServer() {
	}

	public static synchronized ChronicServer get() {
		if (server == null) {
			try {
				server = ChronicServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("chronic.baseUrl", server.baseUrl());
			if (!server.baseUrl().equals(ApiUrls.baseUrl)) {
				throw new IllegalStateException("ApiUrls was loaded before TestServer.get(): " + ApiUrls.baseUrl);
			}
		}
		return server;
	}

	/** A registered user with a complete profile (so login opens MainActivity). */
	public static JSONObject createUser(String phone, String password) {
		try {
			return get().addPatient(phone, password, new JSONObject().put("username", "张三").put("age", 45)
					.put("usersex", 1).put("userheight", 170.0).put("userweight", 65.0).put("labour_intensity", 1)
					.put("illness_history", "2,9,9,9,9,9"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sleeps past each China time of day ("H:mm") that comes within 90 s, so that a test whose rule turns at one
	 * reads the same side of it from its start to its end.
	 */
	public static void clearOf(String... times) {
		for (String t : times) {
			String[] hm = t.split(":");
			long at = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000L;
			long ahead = Math.floorMod(at - (System.currentTimeMillis() + 8 * 3600000L), 86400000L);
			if (ahead < 90000) {
				try {
					Thread.sleep(ahead + 1000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	/** Idles the main looper (where loopj answers) until done holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the server's answer");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
