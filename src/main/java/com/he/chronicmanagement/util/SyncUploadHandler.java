/*
 * Handles the reply to the blood-sugar upload. It writes the server ids of newly inserted records
 * back through BgLogDao, saves the current time as the last sync time, and runs the sync's
 * callback.
 */
package com.he.chronicmanagement.util;

import android.content.Context;

import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.callback.VoidCallback;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SyncUploadHandler extends TextHttpResponseHandler {
    private final JSONArray pendingRecords;
    private final BgLogDao bgLogDao;
    private final Context appContext;
    private final VoidCallback callback;
    SyncUploadHandler(JSONArray pendingRecords, BgLogDao bgLogDao, Context appContext, VoidCallback callback) {
        this.pendingRecords = pendingRecords;
        this.bgLogDao = bgLogDao;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2) {
        try {
            JSONObject response = new JSONObject(arg2);
            if ("SUCCESS".equals(response.getString("status"))) {
                JSONObject insertIds = response.getJSONObject("insertIds");

                // insertIds maps each local id, as a string key, to its new server id; for
                // example, {"7": 120} leads to markSynced(7, 120).
                for (int i = 0; i < pendingRecords.length(); i++) {
                    int localId = ((JSONObject) pendingRecords.get(i)).getInt("localId");
                    // A local id missing from insertIds throws JSONException, which skips the
                    // remaining records, the time save and the callback.
                    int netId = insertIds.getInt(String.valueOf(localId));
                    try {
                        bgLogDao.markSynced(localId, netId);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // The time is saved only after the ids are written, so the next upload's
                // getChangedSince starts from this point.
                PreferenceUtils.saveBgUpdateTime(appContext, System.currentTimeMillis());
                callback.run();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
