/*
 * Dialog subclass that only forwards its context and theme style resource to Dialog.
 */
package com.he.chronicmanagement.view;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {

	public AppDialog(Context context, int theme) {
		super(context, theme);
	}

}
