/*
 * Drives an in-app upgrade. start either shows a confirm dialog or, when forceUpdate is set, goes
 * straight to a progress dialog that launches a background download. The download thread and the
 * click listeners share this object's fields and post numbered messages to handler. On the
 * handler's thread these messages update the bar, open the installer or report resultCode to
 * listener. dismiss closes whichever dialog is showing and stops a running download.
 */
package com.he.chronicmanagement.network;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.he.chronicmanagement.R;

import java.io.File;

/**
 * 应用升级组件
 */
public class AppUpdater {
	/**
	 * 下载中存放apk的文件夹
	 */
	static final String downloadDir = Environment.getExternalStorageDirectory() + "/autoupdate/";
	/**
	 * Fixed file name, so each download overwrites the previous APK and installApk finds it at the
	 * same path.
	 */
	static final String apkFilePath = downloadDir + "ChronicManagement.apk";
	/**
	 * UpdateHandler uses the no-argument Handler constructor, so this binds to the Looper of the
	 * thread that constructs the AppUpdater; construct it on a thread that has one, such as the
	 * main thread.
	 */
	@SuppressLint("HandlerLeak") final Handler handler = new UpdateHandler(this);
	private Context context;
	String downloadUrl;
	Dialog dialog;
	/**
	 * Percentage set by the download thread before each message 1; the handler copies it into
	 * progressBar.
	 */
	int progress;
	/**
	 * Set by dismiss or the cancel button; the download loop checks it before writing each chunk.
	 */
	boolean cancelled;
	ProgressBar progressBar;
	ResultListener listener;
	private Thread downloadThread;
	private String message;
	private boolean forceUpdate;
	/**
	 * 返回给调用组件的结果 (0: 正常, -1: 下载出错)
	 */
	int resultCode = 0;
	
	public AppUpdater(Context context,
					  String downloadUrl,
					  String message,
					  boolean forceUpdate,
					  ResultListener listener) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.message = message;
		this.forceUpdate = forceUpdate;
		this.listener = listener;
	}
	
	/**
	 * 显示升级对话框，下载或通知用户
	 */
	public void start() {
		if (forceUpdate) {
			showDownloadDialog();
		} else {
			showUpdateDialog();
		}
	}
	
	private void showUpdateDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View panel = inflater.inflate(R.layout.layout_autoupdate_check, null);
		TextView confirmTextView = (TextView) panel.findViewById(R.id.autoupdate_check_confirm);
		TextView cancelTextView = (TextView) panel.findViewById(R.id.autoupdate_check_cancel);
		TextView messageTextView = (TextView) panel.findViewById(R.id.autoupdate_check_message);
		messageTextView.setText(message);
		confirmTextView.setOnClickListener(new UpdateConfirmListener(this));
		cancelTextView.setOnClickListener(new UpdateDismissListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(panel).setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}
	
	final void showDownloadDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View panel = inflater.inflate(R.layout.layout_autoupdate_progress, null);
		progressBar = (ProgressBar) panel.findViewById(R.id.autoupdate_progress_bar);
		TextView cancelTextView = (TextView) panel.findViewById(R.id.autoupdate_progress_cancel);
		cancelTextView.setOnClickListener(new DownloadCancelListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(panel).setCancelable(false);
		dialog = builder.create();
		dialog.show();
		startDownload();
	}
	
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// Only a live thread is interrupted; a finished one is left alone.
		if (downloadThread != null && downloadThread.isAlive()) {
			cancelled = true;
			downloadThread.interrupt();
			downloadThread = null;
		}
	}
	
	private void startDownload() {
		downloadThread = new Thread(new DownloadRunnable(this));
		downloadThread.start();
	}
	
	final void installApk() {
		File file = new File(apkFilePath);
		// Nothing happens if no APK was downloaded; otherwise the system installer opens via a
		// file URI with the APK MIME type.
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
