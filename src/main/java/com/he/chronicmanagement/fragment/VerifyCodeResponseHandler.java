/*
 * Reports the result of a verification code request. A network failure shows the network error
 * string. A reply shows its message, and when the status is not SUCCESS it also stops the
 * countdown through cancelWaitingVerify. A reply lacking status or message is only printed, and
 * the countdown keeps running.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
	final PhoneVerifyFragment fragment;

	VerifyCodeResponseHandler(final PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		fragment.toast(fragment.getString(R.string.network_errors));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		try {
			JSONObject obj = new JSONObject(responseBody);
			String status = obj.getString("status");
			String message = obj.getString("message");
			if ("SUCCESS".equals(status)) {
				fragment.toast(message);
			} else {
				fragment.toast(message);
				fragment.cancelWaitingVerify();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
