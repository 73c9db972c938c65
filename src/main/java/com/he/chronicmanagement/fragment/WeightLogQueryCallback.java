/*
 * Handles the reply to a paged weight-log query. On SUCCESS, each object in the result array
 * becomes a WeightLogInfo that is appended to the fragment's mWeightInfos, the adapter receives
 * the list, and the fragment's handler gets message 1. threadFlag is set back to false in each
 * outcome (success, error status, JSON error and network failure), which lets the scroll listener
 * ask for the next page again.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeightLogQueryCallback extends TextHttpResponseHandler {
    final WeightLogFragment fragment;

    WeightLogQueryCallback(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
                          Throwable throwable) {
        // Nothing else happens on a failure, and the record list stays as it was.
        fragment.threadFlag = false;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.logMessage("GETWEIGHTLOG : " + response);

        JSONObject job;
        try {
            job = new JSONObject(response);
            String status = job.getString("status");
            if ("SUCCESS".equals(status)) {
                JSONArray jarr = job.getJSONArray("result");
                // Records are appended rather than replacing earlier pages, so the list grows page
                // by page in the order the server sends them.
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jarrJsonObject = jarr.getJSONObject(i);
                    WeightLogInfo data = new WeightLogInfo();
                    data.setId(jarrJsonObject.getString("id"));
                    data.setTime_record(jarrJsonObject.getString("timestamp"));
                    data.setValue(jarrJsonObject.getString("weight"));
                    data.setPatient_id(jarrJsonObject
                            .getString("patient_id"));
                    fragment.mWeightInfos.add(data);
                }
                if (fragment.mWeightInfos != null) {
                    fragment.mAdapter.setWeightInfos(fragment.mWeightInfos);
                }
                // a page shorter than 10 records means there is nothing more to load
                if (jarr.length() != 10) {
                    // setNoMoreData receives the total count held. For example, a final page of 7
                    // after two full pages passes 27.
                    fragment.mAdapter
                            .setNoMoreData(fragment.mWeightInfos.size());
                }
                fragment.mHandler.sendEmptyMessage(1);
                fragment.threadFlag = false;
            } else {
                // On a non-success status the server's message field is shown as a toast and the
                // list is left unchanged.
                String message = job.getString("message");
                ToastUtil.showToast(fragment.getActivity(), message);
                fragment.threadFlag = false;
            }
        } catch (JSONException e) {
            // A JSONException resets threadFlag to false and adds nothing to the list.
            e.printStackTrace();
            fragment.threadFlag = false;
        }
    }
}
