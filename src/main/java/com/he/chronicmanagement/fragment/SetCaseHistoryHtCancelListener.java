/*
 * Cancel handler for the HisHt picker: it closes the dialog and nulls tempHt, which makes a later
 * confirm fall back to "否".
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class SetCaseHistoryHtCancelListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SetCaseHistoryFragment fragment;
	
	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SetCaseHistoryHtCancelListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempHt = null;
	}
	
}
