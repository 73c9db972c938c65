/*
 * Handles the server's reply to a blood glucose upload as an asynchronous text callback. The
 * record given at construction is looked up through the activity's bgLogDao to get its local id.
 * That id and the id from the JSON reply are then passed to markSynced.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.util.LogUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 上传血糖记录成功后，把服务器返回的id写入本地记录
class BgLogAddResponseHandler extends TextHttpResponseHandler {
	final AddBloodGlucoseLogActivity activity;
	private final BgLogInfo info;

	BgLogAddResponseHandler(AddBloodGlucoseLogActivity paramAddBloodGlucoseLogActivity, BgLogInfo paramL) {
		this.activity = paramAddBloodGlucoseLogActivity;
		this.info = paramL;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String str, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String str) {
		LogUtils.logMessage("BGADDURL : " + str);
		try {
			JSONObject json = new JSONObject(str);
			// Only the exact string SUCCESS counts. A missing status or id key throws
			// JSONException, which is caught below, so nothing is marked.
			if ("SUCCESS".equals(json.getString("status"))) {
				int localId = activity.bgLogDao.findId(info);
				int serverId = json.getInt("id");
				try {
					this.activity.bgLogDao.markSynced(localId, serverId);
				} catch (DbException localDbException) {
					localDbException.printStackTrace();
				}
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
