/*
 * Runs before each draw, but acts only the first time, guarded by isMeasured. It records webview's
 * measured height converted to dip in layoutHeight and registers StepJavaScriptInterface as
 * "demo". Then it loads the bundled stepstats page, so the page sees the interface.
 */
package com.he.chronicmanagement.fragment;

import android.view.ViewTreeObserver;

class StepFragmentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	/** 所属的Fragment */
	final StepFragment fragment;
	
	StepFragmentPreDrawListener(StepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		if(!fragment.isMeasured){
            fragment.layoutHeight = StepFragment.px2dip(fragment.getActivity(), fragment.webview.getMeasuredHeight());
            fragment.isMeasured = true;
            fragment.webView.addJavascriptInterface(new StepJavaScriptInterface(fragment), "demo");
            fragment.webView.loadUrl("file:///android_asset/phonestep/stepstats.html");
        }
        // Returning true lets every draw pass proceed.
        return true;
	}
	
}
