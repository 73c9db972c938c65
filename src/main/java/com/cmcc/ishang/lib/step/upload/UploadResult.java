/*
 * Result holder passed to HttpRequester for uploads: check accepts every result, and copyFrom
 * copies status, reason, info and deviceId from another UploadResult, logging each one.
 */
package com.cmcc.ishang.lib.step.upload;

import android.util.Log;

import com.cmcc.ishang.lib.net.http.BaseResult;

/**
 *上传结果数据解析类
 */
public class UploadResult extends BaseResult{

	public static String TAG = "MyJson";
	
	public String info;
	public String deviceId;
	
	@Override
	public boolean check(BaseResult result) {
		
		return true;
	}

	@Override
	public void copyFrom(BaseResult result) {
		// The cast throws ClassCastException if another BaseResult subclass is passed.
		UploadResult loginResult = (UploadResult)result;
		this.status = loginResult.status;
		Log.v(TAG, "status: " + this.status);
		this.reason = loginResult.reason;
		Log.v(TAG, "reason: " + this.reason);
		this.info = loginResult.info;
		Log.v(TAG, "info: " + this.info);
		this.deviceId = loginResult.deviceId;
		Log.v(TAG, "deviceID: " + this.deviceId);
	}

}
