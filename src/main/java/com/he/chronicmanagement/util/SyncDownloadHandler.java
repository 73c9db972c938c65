/*
 * Handles the download reply of a blood-sugar sync. It applies the server's deletions and changed
 * records to the local BgLogDao, then starts BloodSugarSync's upload step with the same patient
 * and callback. A failed request, a non-SUCCESS status or a malformed reply ends the sync here
 * without running the callback.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.util.Log;

import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.callback.VoidCallback;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SyncDownloadHandler extends TextHttpResponseHandler {
    private final BgLogDao bgLogDao;
    private final String patientId;
    private final Context appContext;
    private final VoidCallback callback;

    SyncDownloadHandler(BgLogDao bgLogDao, String patientId, Context appContext, VoidCallback callback) {
        this.bgLogDao = bgLogDao;
        this.patientId = patientId;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2) {
        try {
            Log.d("arg2", arg2);
            JSONObject response = new JSONObject(arg2);
            if ("SUCCESS".equals(response.getString("status"))) {
                // The ids value is passed to deleteUnsynced as one unparsed string.
                final String deletedIds = response.getString("ids");

                bgLogDao.deleteUnsynced(deletedIds);

                // One BgLogInfo is refilled for each array element and passed to mergeRemote, with
                // every field set on every pass.
                BgLogInfo bloodSugar = new BgLogInfo();

                JSONArray tasks = response.getJSONArray("patientTasks");
                if (tasks.length() > 0) {
                    for (int i = 0; i < tasks.length(); i++) {
                        bloodSugar.setPatient_id(patientId);
                        bloodSugar.setNet_id(tasks.getJSONObject(i).getInt("id"));
                        bloodSugar.setBgValueTime(tasks.getJSONObject(i).getLong("tasktime"));
                        bloodSugar.setTaskName(tasks.getJSONObject(i).getString("taskname"));
                        bloodSugar.setLowBg(tasks.getJSONObject(i).getString("bloodsugar_symptom"));
                        bloodSugar.setBgValue((float) tasks.getJSONObject(i).getDouble("taskvalue"));
                        bloodSugar.setUpdataTime(tasks.getJSONObject(i).getLong("updatetime"));
                        bloodSugar.setBgValueTime(tasks.getJSONObject(i).getLong("tasktime"));
                        // A DbException on one record is printed, and the loop goes on with the
                        // next record.
                        try {
                            bgLogDao.mergeRemote(bloodSugar);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The upload starts only after every record is merged, so server records are in
                // the database before local changes are read.
                BloodSugarSync.uploadLocalChanges(appContext, patientId, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
