/*
 * Starts the screening query. It creates and shows a loading popup stored in the fragment's dialog
 * field, then posts the phone and password as form parameters to the screening results URL with a
 * 20000 ms timeout. The reply goes to a ScreeningResponseHandler, which hides that same popup
 * through the fragment.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.view.LoadingAnimationPopup;
import com.loopj.android.http.RequestParams;

class ScreeningRequestRunnable implements Runnable {
	final ScreeningFragment fragment;
	private final String phone;
	private final String password;

	ScreeningRequestRunnable(ScreeningFragment fragment, String phone, String password) {
		this.fragment = fragment;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void run() {
		fragment.dialog = new LoadingAnimationPopup(fragment.getActivity());
		fragment.dialog.show();
		RequestParams params = new RequestParams();
		params.put("userphone", phone);
		params.put("password", password);
		com.loopj.android.http.AsyncHttpClient client = HttpClientFactory.createClient(fragment.getActivity());
		client.setTimeout(20000);
		client.post(ApiUrls.queryRetinalResultUrl, params, new ScreeningResponseHandler(this));
	}
}
