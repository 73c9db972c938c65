/*
 * Handles the reply to a personal info update on the archive screen. The progress dialog passed in
 * is dismissed first on both the failure and the success path. On "SUCCESS" the activity stores
 * its userInfo, shows the server message, sets stepIndex to 1 and goes back. Any other status
 * toasts the message, and network or JSON errors show the network error string.
 */
package com.he.chronicmanagement;

import android.app.ProgressDialog;

import com.he.chronicmanagement.util.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoUpdateResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final PersonalInfoForPersonalActivity activity;
    private final ProgressDialog progressDialog;

    PersonalInfoUpdateResponseHandler(PersonalInfoForPersonalActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        this.progressDialog.dismiss();
        this.activity.showToast(this.activity.getString(R.string.network_error_pull));
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        LogUtils.logMessage("UPDATEDATA" + s);
        // Dismissing before parsing means a malformed body still clears the dialog.
        this.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(s);
            String status = json.getString("status");
            // "message" is read before the status check; a response without it yields an
            // empty string, so SUCCESS is still handled.
            String message = json.optString("message");
            if ("SUCCESS".equals(status)) {
                this.activity.setUserInfo(this.activity.userInfo);
                this.activity.showToast(message);
                // stepIndex is set to 1 before goBack is called, so goBack sees the updated step.
                this.activity.stepIndex = 1;
                this.activity.goBack();
                return;
            }
            this.activity.showToast(message);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast(this.activity.getString(R.string.network_error_pull));
        }
    }
}
