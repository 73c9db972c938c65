/*
 * Handles the reply to the fragment's password request. A transport failure shows a fixed failure
 * string. Otherwise the JSON reply is parsed and the server's message is always toasted. Only when
 * status is "SUCCESS" are the returned id and eye_state stored on the fragment and registerSucceed
 * called.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SetPasswordResponseHandler extends TextHttpResponseHandler {

	/** 所属的Fragment */
	final SetPasswordFragment fragment;
	
	SetPasswordResponseHandler(SetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		fragment.toast(fragment.getString(R.string.register_set_message_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			JSONObject responseObject = new JSONObject(responseString);
			String status = responseObject.getString("status");
			String message = responseObject.getString("message");
			
			if("SUCCESS".equals(status)){
				fragment.toast(message);
				String userId = responseObject.getString("id");
				// True only when eye_state is exactly the string "1".
				fragment.hasRedPoints = String.valueOf(1).equals(responseObject.getString("eye_state"));
				// id must be a decimal integer string, and a NumberFormatException here is not
				// caught by the JSONException handler below.
				fragment.userInfo.setUserID(Integer.parseInt(userId));
				fragment.registerSucceed();
			}else {
				fragment.toast(message);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
