/*
 * Closes the confirm dialog, then opens the progress dialog, which starts the download.
 */
package com.he.chronicmanagement.network;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
	final AppUpdater updater;
	
	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(View v) {
		updater.dialog.dismiss();
		updater.showDownloadDialog();
	}
}
