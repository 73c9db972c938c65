package com.he.chronicmanagement.util;

import android.content.Context;

/**
 * dp/sp/px conversion with float arguments; the conversions are those of DisplayUtils.
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		return DisplayUtils.dipToPx(context, Math.round(dp));
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int spToPx(Context context, float sp) {
		return DisplayUtils.spToPx(context, Math.round(sp));
	}

	public static float px2dp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
}
