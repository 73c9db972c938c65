/*
 * Returns the display's current width and height in pixels from the resources' DisplayMetrics,
 * packed into a Point.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {

	/** 屏幕宽高(px)，x为宽，y为高 */
	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
