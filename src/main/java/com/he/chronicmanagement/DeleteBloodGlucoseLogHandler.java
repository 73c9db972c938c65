/*
 * Handles the server reply to a blood-glucose log deletion and, only when the reply reports
 * success, removes the same log from the local store through the activity's DAO.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.util.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除血糖信息事件回调
 */
class DeleteBloodGlucoseLogHandler extends TextHttpResponseHandler {
    final AddBloodGlucoseLogActivity addBloodGlucoseLogActivity;
    /**
     * Id of the log the request was sent for; it is turned into a string for the local delete, so
     * 42 becomes "42".
     */
    private final int logId;

    DeleteBloodGlucoseLogHandler(AddBloodGlucoseLogActivity addBloodGlucoseLogActivity, int logId) {
        this.addBloodGlucoseLogActivity = addBloodGlucoseLogActivity;
        this.logId = logId;
    }

    /**
     * Network failures are ignored, so the local row stays.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.logMessage("BGDELETEURL : " + responseString);
        try {
            JSONObject object = new JSONObject(responseString);
            // Any other status, or a missing status key, leaves the local row untouched.
            if ("SUCCESS".equals(object.getString("status"))) {
                addBloodGlucoseLogActivity.bgLogDao.deleteById(String.valueOf(logId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
