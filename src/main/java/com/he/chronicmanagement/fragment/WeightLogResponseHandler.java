/*
 * Handles the reply to a weight log upload from the case history fragment. Failures are ignored. A
 * reply is logged, parsed and its status read, but nothing more happens for SUCCESS or any other
 * status. A body that is not JSON, or that lacks a status, only prints a stack trace.
 */
package com.he.chronicmanagement.fragment;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.he.chronicmanagement.util.LogUtils;

class WeightLogResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
	final SetCaseHistoryFragment fragment;
	WeightLogResponseHandler(SetCaseHistoryFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		LogUtils.logMessage("INSERTWEIGHTLOG : " + responseBody);
		try {
			JSONObject obj = new JSONObject(responseBody);
			String status = obj.getString("status");
			if ("SUCCESS".equals(status)) {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
