/*
 * Synchronizes one patient's blood-sugar log records with the server in two chained requests.
 * startDownload asks for remote changes. SyncDownloadHandler merges them into the local BgLogDao
 * and then calls uploadLocalChanges, whose SyncUploadHandler stores server ids for new records,
 * saves the sync time and runs the callback. The bg update time kept in PreferenceUtils is the
 * shared state: both steps read it, and it moves forward only after a finished upload or when
 * there is nothing to send. Every request carries the stored phone number and password.
 */
package com.he.chronicmanagement.util;

import android.content.Context;

import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.callback.VoidCallback;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarSync {
    public static void startDownload(Context ctx, String patientId, VoidCallback callback) {
        BgLogDao bgLogDao = new BgLogDao(ctx);
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(ctx));
        params.put("password", PreferenceUtils.getPassword(ctx));
        params.put("patientId", patientId);
        // ask for changes since ten minutes before the last sync
        params.put("updatetime", String.valueOf(PreferenceUtils.getBgUpdateTime(ctx) - 1000 * 60 * 10));
        params.put("type", "1");
        AsyncHttpClient client = HttpClientFactory.createClient(ctx);
        client.setTimeout(10000);
        // Only the handler's success path continues into the upload. A failed request ends the
        // sync without running the callback.
        client.post(ApiUrls.queryAlterTaskUrl, params, new SyncDownloadHandler(bgLogDao, patientId, ctx, callback));
    }

    /**
     * Called by SyncDownloadHandler after remote changes are merged, so it reads local changes
     * only once the downloaded records are in the database.
     */
    static void uploadLocalChanges(final Context ctx, final String patientId, final VoidCallback callback) {
        JSONArray insertDatas;
        JSONArray updateDatas;
        StringBuffer deleteDatas;

        final BgLogDao bgLogDao = new BgLogDao(ctx);

        List<BgLogInfo> dataList = new ArrayList();
        // Collects records changed since the last saved sync time. Each record's state picks its
        // bucket: 1 is new, 2 is edited, 3 is deleted, and other values are skipped.
        dataList = bgLogDao.getChangedSince(patientId, PreferenceUtils.getBgUpdateTime(ctx));
        if (dataList.size() > 0) {
            insertDatas = new JSONArray();
            updateDatas = new JSONArray();
            deleteDatas = new StringBuffer();

            for (int i = 0; i < dataList.size(); i++) {
                BgLogInfo bloodSugar = dataList.get(i);
                switch (bloodSugar.getState()) {
                    case 1:
                        JSONObject insertJSon = new JSONObject();

                        try {
                            // localId ties a new record to the server id that the upload reply
                            // will assign. SyncUploadHandler reads it back from these same
                            // objects.
                            insertJSon.put("localId", bloodSugar.getId());
                            insertJSon.put("patient_id", bloodSugar.getPatient_id());
                            insertJSon.put("taskname", bloodSugar.getTaskName());
                            insertJSon.put("tasktime", bloodSugar.getBgValueTime());
                            insertJSon.put("bloodsugar_symptom", bloodSugar.getLowBg());
                            insertJSon.put("taskvalue", Float.valueOf(bloodSugar.getBgValue()));
                            insertJSon.put("updatetime", bloodSugar.getUpdataTime());
                            insertJSon.put("type", "1");
                            insertDatas.put(insertJSon);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        JSONObject updateJSon = new JSONObject();

                        try {
                            // Edits are sent by server id, not by local id.
                            updateJSon.put("id", bloodSugar.getNet_id());
                            updateJSon.put("patient_id", bloodSugar.getPatient_id());
                            updateJSon.put("taskname", bloodSugar.getTaskName());
                            updateJSon.put("tasktime", bloodSugar.getBgValueTime());
                            updateJSon.put("bloodsugar_symptom", bloodSugar.getLowBg());
                            updateJSon.put("taskvalue", Float.valueOf(bloodSugar.getBgValue()));
                            updateJSon.put("updatetime", bloodSugar.getUpdataTime());  //更新时间；
                            updateJSon.put("type", "1");
                            updateDatas.put(updateJSon);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // Builds a comma list of server ids; for example, ids 12 then 15 give
                        // "12,15".
                        if (deleteDatas.length() > 0) {
                            deleteDatas.append(',');
                        }
                        deleteDatas.append(bloodSugar.getNet_id());
                        break;
                }
            }

            RequestParams params = new RequestParams();
            params.put("userphone", PreferenceUtils.getPhoneNum(ctx));
            params.put("password", PreferenceUtils.getPassword(ctx));
            // Empty buckets are left out of the request, so a delete-only upload sends only
            // deleteIds.
            if (insertDatas.length() > 0) {
                params.put("insertDatas", insertDatas.toString());
            }
            if (updateDatas.length() > 0) {
                params.put("updateDatas", updateDatas.toString());
            }
            if (deleteDatas.length() > 0) {
                params.put("deleteIds", deleteDatas.toString());
            }

            AsyncHttpClient client = HttpClientFactory.createClient(ctx);
            client.setTimeout(10000);
            // Only the insert array goes to the handler, because only new records need a server id
            // written back.
            client.post(ApiUrls.insertUpdateDeleteTaskRecordUrl, params, new SyncUploadHandler(insertDatas, bgLogDao, ctx, callback));
        } else {
            // With nothing to upload, the sync counts as done at once: the time is saved and the
            // callback runs on this thread.
            PreferenceUtils.saveBgUpdateTime(ctx, System.currentTimeMillis());
            callback.run();
        }
    }
}
