/*
 * Cancel handler for the age picker: it closes the dialog and nulls tempAge, which makes a later
 * confirm use the default of 50.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowAgeCancelListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;

	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowAgeCancelListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempAge = null;
	}
	
}
