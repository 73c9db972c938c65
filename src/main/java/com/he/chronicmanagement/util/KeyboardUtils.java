/*
 * Shows or hides the soft keyboard through InputMethodManager. showKeyboardAndToggle uses the
 * given context and forced flags without focusing anything. showKeyboard focuses an EditText, uses
 * the view's own context and swallows exceptions.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboardAndToggle(EditText et, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(EditText et, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown, and the window token ties the request to
        // the window that holds et.
        manager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(View v) {
        if (v instanceof EditText) {
            v.requestFocus();
            ((EditText) v).setCursorVisible(true);
        }
        try {
            InputMethodManager inputmanger = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputmanger.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
