/*
 * Dismisses the diabetes picker and clears tempDb, so DiabetesOkClickListener treats a later
 * confirm with no new pick as "否".
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class DiabetesCancelClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	DiabetesCancelClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempDb = null;
	}
}
