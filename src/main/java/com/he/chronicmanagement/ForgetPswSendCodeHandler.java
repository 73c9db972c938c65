/*
 * Reports the result of asking the server for a verification code: a fixed sent toast on success,
 * the server message otherwise, and the network error string when the request fails.
 */
package com.he.chronicmanagement;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码发送验证码回调
 */
class ForgetPswSendCodeHandler extends TextHttpResponseHandler {
    final ForgetPswActivity forgetPswActivity;

    ForgetPswSendCodeHandler(ForgetPswActivity forgetPswActivity) {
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
            // Success needs no message key; only the other branch reads it, and if it is missing
            // the exception is only printed.
            if ("SUCCESS".equals(object.getString("status"))) {
                forgetPswActivity.showToast("发送成功");
            } else {
                String msg = object.getString("message");
                forgetPswActivity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
