/*
 * Handles the server reply to a password reset: a request failure shows the network error string,
 * a success reply shows the server message and then saves the account, and any other status just
 * shows the message.
 */
package com.he.chronicmanagement;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码重置回调
 */
class ForgetPswResetHandler extends TextHttpResponseHandler {
    final ForgetPswActivity forgetPswActivity;

    ForgetPswResetHandler(ForgetPswActivity forgetPswActivity) {
        this.forgetPswActivity = forgetPswActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        forgetPswActivity.showToast(forgetPswActivity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            // Both branches read the message key; if it is missing, the JSONException is only
            // printed, no toast appears and saveAccount is skipped.
            if ("SUCCESS".equals(object.getString("status"))) {
                String msg = object.getString("message");
                forgetPswActivity.showToast(msg);
                forgetPswActivity.saveAccount();
            } else {
                String msg = object.getString("message");
                forgetPswActivity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
