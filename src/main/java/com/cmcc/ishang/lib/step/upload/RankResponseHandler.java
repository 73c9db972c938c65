/*
 * Handles the ranking reply requested by RecordUploader.fetchRanking. For a JSON reply whose
 * status is SUCCESS, the rankResult stepsum and beatRate are saved as "stepsum,beatRate" under
 * SPRANK in the "current" preferences; HTTP failures and parse errors leave the stored value
 * unchanged.
 */
package com.cmcc.ishang.lib.step.upload;

import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 获取排名
*/
class RankResponseHandler extends TextHttpResponseHandler {

    final RecordUploader owner;

    RankResponseHandler(RecordUploader instance) {
        super();
        owner = instance;
    }

    @Override
    public void onFailure(int i, Header aheader[], String s1,
            Throwable throwable) {
    	// ignore the error
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s1) {
    	Log.i("stepLog", s1);
    	try {
			JSONObject jo = new JSONObject(s1);
			String status = jo.getString("status");
			if("SUCCESS".equals(status)){
				JSONObject rankResult = jo.getJSONObject("rankResult");
				int beatRate = rankResult.getInt("beatRate");
				int stepnum = rankResult.getInt("stepsum");
				SharedPreferences sh = owner.context.getSharedPreferences("current", 0);
				SharedPreferences.Editor ed = sh.edit();
				// For example, stepsum 8000 and beatRate 75 are stored as "8000,75"; commit writes
				// synchronously.
				String data = stepnum+","+beatRate;
				ed.putString("SPRANK", data);
				ed.commit();
				Log.i("stepLog", data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
