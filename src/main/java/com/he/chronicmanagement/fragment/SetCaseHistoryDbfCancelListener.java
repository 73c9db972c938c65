/*
 * Cancel handler for a picker popup: it closes the dialog and clears the fragment's tempDbf,
 * discarding any value picked but not confirmed.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class SetCaseHistoryDbfCancelListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SetCaseHistoryFragment fragment;
	
	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SetCaseHistoryDbfCancelListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempDbf = null;
	}
	
}
