/*
 * Parses a step rank reply for the main screen. It stores "stepsum" and "beatRate" in the
 * activity's rankMap under "count" and "rank", and sets "persent" to 0. Any other status toasts
 * the reply's message. Failures do nothing, and JSON errors are only printed.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SpRankResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MainActivity activity;

    SpRankResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        LogUtils.logMessage("SPRANKURL : " + s);
        try {
            JSONObject json = new JSONObject(s);
            if ("SUCCESS".equals(json.getString("status"))) {
                JSONObject result = json.getJSONObject("rankResult");
                int totalCount = result.getInt("stepsum");
                int beatRate = result.getInt("beatRate");
                this.activity.rankMap.put("count", totalCount);
                // No proportion is read from this reply, so 0 is stored to keep the same three
                // keys that BgRankResponseHandler fills in stepCountMap.
                this.activity.rankMap.put("persent", 0);
                this.activity.rankMap.put("rank", beatRate);
                return;
            }
            String message = json.getString("message");
            ToastUtil.showToast(MainActivity.instance, message);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
