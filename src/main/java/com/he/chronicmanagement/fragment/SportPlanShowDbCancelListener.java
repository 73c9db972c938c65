/*
 * Cancel handler for the HisDb picker: it closes the dialog and nulls tempDb, so a later confirm
 * treats it as "否".
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowDbCancelListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowDbCancelListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempDb = null;
	}
	
}
