/*
 * Checks the app version on the loading screen. It compares the activity's versionCode with the
 * server's max and min Android versions and sends a message code to the activity's handler. It
 * also stores the server's Android message in the password field and an install URL built on
 * baseUrl in the phone field. Failures, other statuses and JSON errors all send code 10.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.network.ApiUrls;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoadingVersionCheckHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final LoadingActivity activity;

    LoadingVersionCheckHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        this.activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            JSONObject versionjson = new JSONObject(s);
            if ("SUCCESS".equals(versionjson.getString("status"))) {
                int max = versionjson.getInt("maxVersionAndroid");
                int min = versionjson.getInt("minVersionAndroid");
                this.activity.password = versionjson.getString("messageAndroid");
                this.activity.phone = ApiUrls.baseUrl + versionjson.getString("maxInstallPathAndroid");
                // Example: with max 5 and min 3, a versionCode of 5 or more sends 0, 3 or 4 sends
                // 2, and anything below 3 sends 1.
                if (this.activity.versionCode >= max) {
                    this.activity.handler.sendEmptyMessage(0);
                } else if (this.activity.versionCode >= min) {
                    this.activity.handler.sendEmptyMessage(2);
                } else {
                    this.activity.handler.sendEmptyMessage(1);
                }
            } else {
                this.activity.handler.sendEmptyMessage(10);
            }
        } catch (JSONException e) {
            this.activity.handler.sendEmptyMessage(10);
            e.printStackTrace();
        }
    }
}
