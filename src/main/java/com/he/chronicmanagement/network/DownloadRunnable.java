/*
 * Downloads the APK to AppUpdater.apkFilePath on a background thread. It reports through handler
 * messages: 1 for progress, 2 for a complete file to install, and 3 for cancellation or failure,
 * with resultCode set to -1 on failure.
 */
package com.he.chronicmanagement.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable implements Runnable {
	final AppUpdater updater;
	
	DownloadRunnable(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void run() {
		HttpURLConnection httpConnection = null;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			URL url = new URL(updater.downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.connect();
			long fileSize = httpConnection.getContentLength();
			input = httpConnection.getInputStream();
			File file = new File(AppUpdater.downloadDir);
			if (!file.exists()) {
				// mkdir creates only the last folder level.
				file.mkdir();
			}
			output = new FileOutputStream(new File(AppUpdater.apkFilePath));
			byte[] buffer = new byte[1024];  
			int length;
			long sum = 0;
			while ((length = input.read(buffer)) != -1) {
				// Cancelling sends message 3 with resultCode left unchanged, normally 0.
				if (updater.cancelled) {
					updater.handler.sendEmptyMessage(3);
					break;
				}
				output.write(buffer, 0, length);
				sum += length;
				// Example: sum 512000 of fileSize 1024000 gives 0.5 * 100 = 50.
				updater.progress = (int) (((float) sum / fileSize) * 100);
				updater.handler.sendEmptyMessage(1);
				// An unknown size, where fileSize is not positive, never ends the loop here; it
				// counts as complete only when the stream ends.
				if (fileSize > 0 && sum >= fileSize) {
					updater.dialog.dismiss();
					updater.handler.sendEmptyMessage(2);
					break;
				}
			}
			output.flush();
			if (length == -1) {
				if (fileSize <= 0 || sum >= fileSize) {
					updater.dialog.dismiss();
					updater.handler.sendEmptyMessage(2);
				} else {
					updater.resultCode = -1;
					updater.handler.sendEmptyMessage(3);
				}
			}
		} catch (Exception e) {
			updater.resultCode = -1;
			updater.handler.sendEmptyMessage(3);
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
	}
}
