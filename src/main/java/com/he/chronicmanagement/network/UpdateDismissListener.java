/*
 * Closes the confirm dialog and sends message 3, reporting resultCode (still 0 here) to the
 * listener.
 */
package com.he.chronicmanagement.network;

import android.view.View;

class UpdateDismissListener implements View.OnClickListener {
	final AppUpdater updater;
	
	UpdateDismissListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(View v) {
		updater.dialog.dismiss();
		updater.handler.sendEmptyMessage(3);
	}
}
