/*
 * Closes the progress dialog and sets cancelled, which stops the download before its next chunk.
 */
package com.he.chronicmanagement.network;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
	final AppUpdater updater;
	
	DownloadCancelListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(View v) {
		updater.dialog.dismiss();
		updater.cancelled = true;
	}
}
