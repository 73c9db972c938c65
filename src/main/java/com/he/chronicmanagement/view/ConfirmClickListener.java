/*
 * Confirm-button handler for the health data dialog: notifies the builder's listener, if set, then
 * dismisses the dialog.
 */
package com.he.chronicmanagement.view;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener{
	
	final HealthDataDialogBuilder builder;
	private final CustomDialog dialog;
	
	ConfirmClickListener(HealthDataDialogBuilder builder, CustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	

	@Override
	public void onClick(View v) {
		// The listener is read from the builder at click time, so one set after create() still
		// fires.
		if(builder.listener != null){
			builder.listener.onConfirm();
		}
		dialog.dismiss();
	}

}
