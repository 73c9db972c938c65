/*
 * Converts between dp, sp and pixels with the display metrics of the given context. The three
 * dp-to-pixel methods give the same result.
 */
package com.he.chronicmanagement.util;

import android.content.Context;

/**
 * dp/sp/px conversion with float arguments, scaled by the display metrics.
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: density 2.75 and
		// 10 dp give 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static float px2dp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
}
