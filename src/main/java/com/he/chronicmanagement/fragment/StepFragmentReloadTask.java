/*
 * Runnable that reloads the bundled stepstats.html asset into the fragment's webView when run.
 */
package com.he.chronicmanagement.fragment;

class StepFragmentReloadTask implements Runnable {
	
	/** 所属的Fragment */
	final StepFragment fragment;
	
	StepFragmentReloadTask(StepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.webView.loadUrl("file:///android_asset/phonestep/stepstats.html");
	}

}
