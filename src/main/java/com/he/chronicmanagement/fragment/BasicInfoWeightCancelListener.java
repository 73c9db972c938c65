/*
 * Cancel button of the two-column weight picker: it closes the dialog and sets tempWeight back to
 * null, discarding the picked value.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class BasicInfoWeightCancelListener implements View.OnClickListener{
	final BasicInfoFragment fragment;
	private final DoublePickerPopup dialog;
	BasicInfoWeightCancelListener(BasicInfoFragment fragment, DoublePickerPopup dialog){
		this.fragment = fragment;
		this.dialog= dialog;
	}
    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    	fragment.tempWeight = null;
    }
}
