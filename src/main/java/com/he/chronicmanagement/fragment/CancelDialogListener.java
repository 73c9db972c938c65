/*
 * Handles the third dialog button on the medicine add page by only cancelling the dialog, which
 * leaves the page as it was.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class CancelDialogListener implements ThirdButtonListener {

	final MedicineAddFragment fragment;

	CancelDialogListener(MedicineAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
