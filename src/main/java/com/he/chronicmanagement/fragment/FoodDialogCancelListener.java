/*
 * Resets the dialog-open flag when the food detail dialog is cancelled, so another food can be
 * opened.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class FoodDialogCancelListener implements OnCancelListener {
	final FoodAddFragment fragment;

	FoodDialogCancelListener(FoodAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		fragment.dialogIsShown = false;
	}
}
