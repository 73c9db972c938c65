/*
 * A Runnable that loads the fragment's url into its webview each time it is run.
 */
package com.he.chronicmanagement.fragment;

class ArticleLoadTask implements Runnable {
	final ArticlelFragment fragment;

	ArticleLoadTask(ArticlelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.webview.loadUrl(fragment.url);
	}
}
