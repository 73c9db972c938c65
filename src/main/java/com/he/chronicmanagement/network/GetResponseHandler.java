package com.he.chronicmanagement.network;

import com.loopj.android.http.ac;

import org.apache.http.Header;

class GetResponseHandler extends ac {
	final ApiRequest updater;

	GetResponseHandler(ApiRequest updater) {
		this.updater = updater;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (updater.failureCallback != null) {
			updater.failureCallback.onError();
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString) {
		updater.successCallback.onSuccess(responseString);
	}
}
