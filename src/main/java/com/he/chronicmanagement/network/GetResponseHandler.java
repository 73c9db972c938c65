/*
 * Adapts GET responses: a failure calls failureCallback only if it is set. The body text goes to
 * successCallback, which has no null check, so it must be set.
 */
package com.he.chronicmanagement.network;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class GetResponseHandler extends TextHttpResponseHandler {
	final ApiRequest updater;

	GetResponseHandler(ApiRequest updater) {
		this.updater = updater;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (updater.failureCallback != null) {
			updater.failureCallback.onError();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		updater.successCallback.onSuccess(responseString);
	}
}
