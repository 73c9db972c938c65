/*
 * Collects form parameters for step uploads in the order they are added; build hands the list as
 * is to HttpRequester.request.
 */
package com.cmcc.ishang.lib.step.upload;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数上传的表单参数
 */
class ParamsBuilder {
	/**
	 * build returns this same list, so adding after build also changes what was handed out.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	private ParamsBuilder add(String name, String value) {
		// Values may be null; HttpRequester sends them as empty strings.
		params.add(new BasicNameValuePair(name, value));
		return this;
	}

	ParamsBuilder addSummaryData(String stepcount, String distance, String calories, String duration,
			String beathearts, String maxbeatheart, String dateStr) {
		// addSummaryData and addDetailData both add "datetime", so calling both on one builder
		// sends that key twice.
		return add("stepcount", stepcount).add("distance", distance).add("calories", calories).add("duration", duration)
				.add("beathearts", beathearts).add("maxbeatheart", maxbeatheart).add("datetime", dateStr);
	}

	ParamsBuilder addUserInfo(String date, String phone, String password, String type) {
		return add("date", date).add("phone", phone).add("password", password).add("type", type);
	}

	ParamsBuilder addDetailData(String hour, String steps, String distances, String calories, String heartRates,
			String dateTime) {
		return add("hour", hour).add("steps", steps).add("distances", distances).add("calories", calories)
				.add("heartrates", heartRates).add("datetime", dateTime);
	}

	ParamsBuilder addDetailUserInfo(String date, String phone, String password, String type) {
		// Adds exactly the same four keys as addUserInfo.
		return addUserInfo(date, phone, password, type);
	}

	List<NameValuePair> build() {
		return params;
	}
}
