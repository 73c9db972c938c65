/*
 * Handles the server reply to an edit of one BG log entry. On a "SUCCESS" status it sets the
 * entry's state to 0 and writes it back through the activity's bgLogDao. Failures, other statuses
 * and JSON or database errors leave the local row unchanged, and errors are only printed.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.util.LogUtils;
import com.lidroid.xutils.exception.DbException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BgLogEditResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final AddBloodGlucoseLogActivity activity;
    private final BgLogInfo bgLogInfo;

    BgLogEditResponseHandler(AddBloodGlucoseLogActivity activity, BgLogInfo bgLogInfo) {
        this.activity = activity;
        this.bgLogInfo = bgLogInfo;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        LogUtils.logMessage("BGEDITURL : " + s);
        try {
            if ("SUCCESS".equals(new JSONObject(s).getString("status"))) {
                try {
                    // The state is changed on the same object passed to the constructor, so the
                    // caller's instance changes as well.
                    this.bgLogInfo.setState(0);
                    this.activity.bgLogDao.update(this.bgLogInfo);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
