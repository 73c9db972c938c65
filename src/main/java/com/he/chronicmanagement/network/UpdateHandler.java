/*
 * Runs on its Looper's thread: message 1 updates the progress bar, 2 installs the APK, and 3
 * reports resultCode to the listener if one is set.
 */
package com.he.chronicmanagement.network;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			updater.installApk();
			break;
		case 3:
			if (updater.listener != null) {
				updater.listener.onResult(updater.resultCode);
			}
			break;
		}
	}
}
