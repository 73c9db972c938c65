/*
 * Shows the screening information page from the server in a WebView. It builds a URL from the
 * stored phone number and password and the user id found in the local database. With no network,
 * it inflates a different layout and loads nothing.
 */
package com.he.chronicmanagement.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;

public class ScreeningFragmentByH5 extends BaseWebViewFragment {
	WebView webview;
	String url;

	private String phoneNum;
	private String psw;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			// The offline layout is returned with no WebView, so the webview field stays null in
			// this case.
			view = inflater.inflate(R.layout.fragment_structure, container,	false);
		} else {
			view = inflater.inflate(R.layout.fragment_web, container, false);
			this.webview = findWebViewById(view);

			phoneNum = PreferenceUtils.getPhoneNum(getActivity());
			psw = PreferenceUtils.getPassword(getActivity());
			UserDao userDao = new UserDao(getActivity());
			UserInfo userInfo = userDao.findUser(PreferenceUtils
					.getPhoneNum(getActivity()));

			// "t" is a random value so the page is not served from cache
			url = ApiUrls.newInformationPageUrl
					+ "&userphone=" + Uri.encode(phoneNum) + "&password=" + Uri.encode(psw) + "&id="
					+ userInfo.getUserID() + "&current=1" + "&t="
					+ Math.random();
			Log.i("SCRENNINGBYH5", String.valueOf(ApiUrls.newInformationPageUrl));
			this.webView.loadUrl(this.url);
		}
		return view;
	}

	@Override
	public int getCustomTag() {
		return R.layout.fragment_web;
	}

	@Override
	@JavascriptInterface
	public void freshNativePage() {
		// The page reload is posted to the WebView's UI thread, because JavaScript bridge calls
		// arrive on a background thread.
		webview.post(new ScreeningH5LoadUrlRunnable(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
