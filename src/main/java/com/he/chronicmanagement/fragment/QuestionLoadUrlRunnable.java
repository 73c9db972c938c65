/*
 * Loads the fragment's url into its webview when run, reading both fields at run time rather than
 * at construction.
 */
package com.he.chronicmanagement.fragment;

class QuestionLoadUrlRunnable implements Runnable {
	final QuestionFragment fragment;
	QuestionLoadUrlRunnable(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.webview.loadUrl(fragment.url);
	}
}
