/*
 * Chooses the upload path by the host app's package name: one package uses the background
 * StepUploadTask and DetailUploadTask, the other uses the per-record RecordUploader, and any other
 * package uploads nothing. syncAccount stores the phone and token in the lib_step preferences.
 */
package com.cmcc.ishang.lib.step.upload;

import android.content.Context;

public class StepDataUploader {
	private Context context;
	private String packageName;
	
	public StepDataUploader(Context context) {
		this.context = context;
		this.packageName = context.getPackageName();
	}
	
	public void uploadSteps(String userPhone, String token, int uploadType, int patientId) {
		// uploadType and patientId matter only on the RecordUploader path.
		if(packageName.equals("cmcc.chronic2"))
			new StepUploadTask(context, userPhone, token).execute(1);
		if(packageName.equals("com.he.chronicmanagement")){
			RecordUploader u = new RecordUploader(context, userPhone, token, uploadType, patientId);
			u.uploadStepRecords();
		}
	}
	
	public void uploadDetails(String userPhone, String token) {
		if(packageName.equals("cmcc.chronic2"))
			new DetailUploadTask(context, userPhone, token).execute(1);
	}

	/** 记下当前账号，定时同步（不带账号的广播）用它上传 */
	public void syncAccount(String userPhone, String token) {
		if (userPhone != null && token != null) {
			context.getSharedPreferences("lib_step", Context.MODE_PRIVATE).edit().putString("PHONENUM", userPhone)
					.putString("PASSWORD", token).commit();
		}
	}
}
