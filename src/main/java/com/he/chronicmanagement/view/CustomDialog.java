/*
 * Dialog subclass that only passes its context and theme resource to Dialog.
 */
package com.he.chronicmanagement.view;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context  context, int theme) {
        super(context, theme);
    }
}
