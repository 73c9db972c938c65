/*
 * Runnable that loads the given URL into the fragment's webView when run, so the load can be
 * posted as a task.
 */
package com.he.chronicmanagement.fragment;

class StepFragmentLoadUrlTask implements Runnable {
	
	/** 所属的Fragment */
	final StepFragment fragment;

	/** 要加载的Url */
	private final String url;
	
	StepFragmentLoadUrlTask(StepFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void run() {
		fragment.webView.loadUrl(url);
	}

}
