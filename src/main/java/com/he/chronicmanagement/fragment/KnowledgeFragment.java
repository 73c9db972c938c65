/*
 * Shows the bundled knowledge HTML page in a WebView and registers an InJavaScript bridge under
 * the name "android" so the page can start and stop audio. onPause stops any playing audio and
 * reports the page exit to Baidu Mobile Stats; onResume reports the visit.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.R;

/**
 * 干货知识库Fragment
 * 
 */
public class KnowledgeFragment extends BaseWebViewFragment {

	WebView webview;	
	
	private InJavaScript mInJavaScript;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_knowledge_web_view, container, false);
		// The WebView returned by findWebViewById is stored in webview; freshNativePage later
		// posts onto it.
		webview = findWebViewById(view);
		mInJavaScript = new InJavaScript(this, getActivity(), webView);
		// The bridge is added before loadUrl so that the page's scripts can call "android" as soon
		// as they run.
		webView.addJavascriptInterface(mInJavaScript, "android");
		webView.loadUrl("file:///android_asset/glucose/knowledgeContent.html");
		return view;
	}

	@Override
	public int getCustomTag() {
		return R.layout.fragment_knowledge_web_view;
	}
	
	//JS与Android交互提供接口，供JS调用
	@Override
	@JavascriptInterface
	public void freshNativePage() {
		// The Runnable is posted to the view's thread because JavascriptInterface methods are
		// called on a WebView background thread.
		webview.post(new LoadKnowledgeRunnable(this));
	}
	
	//知识库停止语音播放的方法
	public void audioPause(){
		mInJavaScript.audioPause();
	}
	
	/**
	 * 此方法在fragment变为可见时调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		//此行代码用来统计fragment的页面访问，fragment在Visible时调用
		StatService.onResume(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stopping audio here keeps playback from continuing after the page leaves the screen.
		audioPause();
		//此行代码用来统计fragment的页面访问，fragment在Disappear时调用
		StatService.onPause(getActivity());
	}	

}
