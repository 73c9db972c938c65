/*
 * Shows a questionnaire page bundled in the app's assets in a WebView and gives its scripts a Java
 * object named "android". That object carries the current user's id and the latest question id
 * stored in the local database.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.QuestionDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;

public class QuestionFragment extends BaseWebViewFragment {

	WebView webview;
	String url;
	private String patient_id;
	int last_id;

	public QuestionFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web, container, false);
		this.webview = findWebViewById(view);
		
		UserDao userDao = new UserDao(getActivity());
		// The user row is looked up by the phone number saved in preferences, and its id becomes
		// the patient_id passed to the script bridge.
		UserInfo userInfo = userDao.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		patient_id = String.valueOf(userInfo.getUserID());
		QuestionDao questionDao = new QuestionDao(getActivity());
		last_id = questionDao.findLatestId(patient_id);
		
		url = "file:///android_asset/glucose/question.html";
		// The interface is added before loadUrl, so the page's scripts can reach it from the first
		// load.
		webView.addJavascriptInterface(new QuestionInJavaScript(
				QuestionFragment.this,	getActivity(), patient_id, last_id), "android");
		webView.loadUrl(this.url);
		return view;
	}
	
	@Override
	public int getCustomTag() {
		return R.layout.fragment_web;
	}

	@Override
	@JavascriptInterface
	public void freshNativePage() {
		// Bridge methods are called on a WebView background thread, so the reload is posted onto
		// the view's UI thread.
		webview.post(new QuestionLoadUrlRunnable(this));
	}
}
