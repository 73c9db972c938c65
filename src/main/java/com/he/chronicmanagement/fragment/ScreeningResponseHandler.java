/*
 * Turns the screening query reply into ScreeningInfo records. Either outcome first hides the
 * loading popup if it is still showing. On SUCCESS, each element of result is copied field by
 * field into a ScreeningInfo. Its filepath goes into the fragment's imgURL and the record into
 * screeningList, and the adapter is refreshed after each record. The header then shows the record
 * count.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.bean.ScreeningInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScreeningResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
	final ScreeningRequestRunnable request;
	ScreeningResponseHandler(ScreeningRequestRunnable request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		if (request.fragment.dialog != null && request.fragment.dialog.isShowing()) {
			request.fragment.dialog.hide();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		if (request.fragment.dialog != null && request.fragment.dialog.isShowing()) {
			request.fragment.dialog.hide();
		}

		try {
			JSONObject object = new JSONObject(responseBody);
			String status = object.getString("status");
			if ("SUCCESS".equals(status)) {
				// Every listed key must be present. A missing key throws JSONException, which ends
				// the loop, keeps the records already added and skips the header update.
				JSONArray array = object.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ScreeningInfo screeningInfo = new ScreeningInfo();
					screeningInfo.setPatientname(obj.getString("patientname"));
					screeningInfo.setReqtime(obj.getString("reqtime"));
					screeningInfo.setUsername(obj.getString("username"));
					screeningInfo.setTelephone(obj.getString("telephone"));
					screeningInfo.setStatusname(obj.getString("statusname"));
					screeningInfo.setOperatortime(obj.getString("operatortime"));
					screeningInfo.setDescribe(obj.getString("describe"));
					screeningInfo.setDiagnose(obj.getString("diagnose"));
					screeningInfo.setCureproject(obj.getString("cureproject"));
					screeningInfo.setFilepath(obj.getString("filepath"));
					// imgURL and screeningList are both filled in reply order.
					request.fragment.imgURL.add(i, obj.getString("filepath"));
					request.fragment.screeningList.add(i, screeningInfo);
					request.fragment.adapter.setScreeningList(request.fragment.screeningList);
					request.fragment.adapter.notifyDataSetChanged();
				}
			}

			// This also runs for non-SUCCESS replies and shows the current list size, for example
			// 0 before any records arrive.
			request.fragment.text_head.setText("共有" + request.fragment.screeningList.size() + "条筛查记录");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
