/*
 * Shows the blood glucose log as a local HTML page in a WebView and exposes a JavaScript bridge to
 * it under the name "android". On creation it loads the current user by the stored phone number
 * and registers BloodGlucoseLogInJavaScript with that user's ID. It then opens either the asset
 * page named by the activity intent's "backUrl" extra or the default table page. isGlucoseAsset
 * keeps backUrl inside the glucose asset folder, and freshNativePage lets the page ask for a
 * reload.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;

/**血糖日志的fragment*/
public class BloodGlucoseLogFragment extends BaseWebViewFragment
{
	public WebView webview;
	UserInfo mUserInfo;
	String phoneNum, psw;

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.activity_webview, container, false);
		webview = findWebViewById(view);

		WebSettings webSettings = webview.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存

		UserDao userDao = new UserDao(getActivity());
		// The user found here supplies the ID handed to the bridge, and the bridge's goShare reads
		// it again through the fragment.
		mUserInfo = userDao.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		// webView 为父类中的 WebView
		webView.addJavascriptInterface(new BloodGlucoseLogInJavaScript(this, getActivity(),
				String.valueOf(mUserInfo.getUserID())), "android");

		Intent intent = getActivity().getIntent();

		String backUrl = intent.getStringExtra("backUrl");
		// backUrl is used only when it resolves under the glucose asset folder; anything else
		// falls back to the default page.
		if (backUrl != null && isGlucoseAsset(backUrl))
		{
			webView.loadUrl("file:///android_asset/glucose/" + backUrl);
		}
		else
		{
			webView.loadUrl("file:///android_asset/glucose/bloodsugartable.html");
		}
		return view;
	}

	@Override
	public int getCustomTag()
	{
		return R.layout.activity_webview;
	}

	private static boolean isGlucoseAsset(String backUrl)
	{
		// Uri.getPath returns the decoded path, so percent-encoded dots are checked too. Example:
		// "day.html" gives /android_asset/glucose/day.html and passes, while "../x.html" yields a
		// ".." segment and fails.
		String path = Uri.parse("file:///android_asset/glucose/" + backUrl).getPath();
		if (path == null || !path.startsWith("/android_asset/glucose/"))
		{
			return false;
		}
		// Both slash and backslash count as separators, so a backslash form of ".." is rejected as
		// well.
		for (String segment : path.split("[/\\\\]"))
		{
			if ("..".equals(segment))
			{
				return false;
			}
		}
		return true;
	}


	/**
	 * 刷新页面
	 * @category 刷新Webview
	 * */
	@Override
	@JavascriptInterface
	public void freshNativePage()
	{
		// JavaScript interface calls arrive off the UI thread, so the reload task is posted to the
		// view's message queue.
		webview.post(new LogWebLoadTask(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

}
