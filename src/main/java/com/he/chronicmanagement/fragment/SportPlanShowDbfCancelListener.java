/*
 * Cancel handler for the Dbf picker: it closes the dialog and nulls tempDbf, so a later confirm
 * falls back to "否".
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowDbfCancelListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowDbfCancelListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempDbf = null;
	}
	
}
