/*
 * Reports whether the device has a connected network and whether a named service is running.
 * initServices caches the application context and its ConnectivityManager in static fields, and
 * isNetworkAvailable reuses them until it is called with a context from a different application.
 */
package com.he.chronicmanagement.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network and service checks. isNetworkAvailable, isNetworkConnected and isConnected are the same check.
 */
public class NetworkUtil {

	/**
	 * Application context the cached manager was obtained from; null until the first initServices
	 * call.
	 */
	private static Context appContext;
	private static ConnectivityManager connectivityManager;

	/** 启动时取得系统的网络服务，之后的检查都用它 */
	public static void initServices(Context context) {
		appContext = context.getApplicationContext();
		connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** 当前是否有已连接的网络 */
	public static boolean isNetworkAvailable(Context context) {
		// Also handles the first call, since appContext starts null and never equals a real
		// context, so initServices runs before the manager is used.
		if (appContext != context.getApplicationContext())
			initServices(context);
		// A missing service or no active network both give null, which the next line turns into
		// false.
		NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** className的服务是否在运行 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so none is cut off by the limit before
		// the match.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			// Matches the fully qualified class name exactly, so a simple name like "StepService"
			// finds nothing.
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}
}
