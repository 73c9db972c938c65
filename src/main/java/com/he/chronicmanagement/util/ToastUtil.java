/*
 * Shows text through one reused Toast and posts a ToastCanceler to hide it after the chosen delay.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 复用同一个Toast并在指定时间后取消显示。
 */
public class ToastUtil {
	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class.
	 */
	private static Handler handler = new Handler();
	private static Runnable r = new ToastCanceler();
	static android.widget.Toast toast;

	private static void showToast(Context context, CharSequence text,
			int duration) {
		// Drops the pending cancel so an earlier timer cannot hide the new text early.
		handler.removeCallbacks(r);
		switch (duration) {
		case 0:
			// short toast 1000ms == 1s
			duration = 1000;
			break;
		case 1:
			// long toast
			duration = 3000;
			break;
		default:
			break;
		}
		// After the first call, the first context and duration are kept; later calls only swap the
		// text.
		if (toast != null)
			toast.setText(text);
		else
			toast = android.widget.Toast
					.makeText(context, text, duration);
		handler.postDelayed(r, duration);
		toast.show();
	}

	public static void showToast(Context context, CharSequence text) {
		if (context == null)
			throw new NullPointerException("The ctx is null!");
		showToast(context, text, android.widget.Toast.LENGTH_SHORT);
	}
}
