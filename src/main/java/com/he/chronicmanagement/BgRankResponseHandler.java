/*
 * Parses a rank reply for the main screen. It stores three integers from the "rankResult" object
 * in the activity's stepCountMap under "count", "persent" and "rank", then asks the second
 * fragment, if it exists, to check the BG rank. Any other status shows the reply's "message" as a
 * toast. Failures do nothing, and JSON errors are only printed.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.fragment.LogFragment;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BgRankResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MainActivity activity;

    BgRankResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        LogUtils.logMessage("BGRANKURL : " + s);
        try {
            JSONObject json = new JSONObject(s);
            if ("SUCCESS".equals(json.getString("status"))) {
                JSONObject result = json.getJSONObject("rankResult");
                int totalCount = result.getInt("total_count");
                int proportion = result.getInt("normalBloodSugarProportion");
                int beatRate = result.getInt("beatRate");
                this.activity.stepCountMap.put("count", totalCount);
                this.activity.stepCountMap.put("persent", proportion);
                this.activity.stepCountMap.put("rank", beatRate);
                // The pager adapter fills fragments[1] only when it creates that page, so the null
                // check covers the case before that page exists.
                LogFragment lf = (LogFragment) this.activity.fragments[1];
                if (lf != null) {
                    lf.checkBgRank();
                }
                return;
            }
            String message = json.getString("message");
            ToastUtil.showToast(MainActivity.instance, message);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
