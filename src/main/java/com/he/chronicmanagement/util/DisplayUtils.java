/*
 * Converts dp and sp to pixels with density values cached in static fields, and shows the soft
 * keyboard for a view. The first conversion that finds a field at zero or below fills both fields.
 * The overloads without a context read the system display metrics, and the others read the given
 * context's resources. Later calls of either kind reuse those values.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * display util
 */
public class DisplayUtils {

    private static float density;
    private static float scaledDensity;
    private static Context appContext;

    /**
     * dp to px
     */
    public static int dipToPx(int dp) {
        if (density <= 0) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
        }
        // Adding 0.5 with the sign of dp before the cast, which cuts toward zero, rounds half away
        // from zero; e.g. density 1.5 maps 3 to 5 and -3 to -5.
        return (int) (density * dp + 0.5f * (dp >= 0 ? 1 : -1));
    }

    /**
     * sp to px
     */
    public static int spToPx(int sp) {
        if (scaledDensity <= 0) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
        }
        return (int) (scaledDensity * sp + 0.5f * (sp >= 0 ? 1 : -1));
    }

    /**
     * dp to px
     */
    public static int dipToPx(Context context, int dp) {
        initDensity(context);
        return (int) (density * dp + 0.5f * (dp >= 0 ? 1 : -1));
    }

    /**
     * sp to px
     */
    public static int spToPx(Context context, int sp) {
        initDensity(context);
        return (int) (scaledDensity * sp + 0.5f * (sp >= 0 ? 1 : -1));
    }

    /**
     * get font height
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative above the baseline, so subtracting it gives the full height from the
        // top of the ascent to the bottom of the descent.
        return fm.descent - fm.ascent;
    }

    private static void initDensity(Context context) {
        if (scaledDensity <= 0 || density <= 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
        }
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput2(View v) {
        // Focus and a visible cursor are set only for an EditText; any other view goes to the
        // input method unchanged.
        if (v instanceof EditText) {
            v.requestFocus();
            ((EditText) v).setCursorVisible(true);
        }
        // Any exception while getting the service or showing the keyboard is printed and
        // swallowed, so the caller never learns of a failure.
        try {
            InputMethodManager inputmanger = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputmanger.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出软键盘
     */
    public static void forceShowSoftInput(View v) {
        if (v instanceof EditText) {
            v.requestFocus();
            ((EditText) v).setCursorVisible(true);
        }
        try {
            InputMethodManager inputmanger = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED marks the request as forced, so the keyboard stays up until it is closed
            // explicitly; showSoftInput2 sends SHOW_IMPLICIT instead.
            inputmanger.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
