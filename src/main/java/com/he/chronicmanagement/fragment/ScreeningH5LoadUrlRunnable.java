/*
 * Loads the H5 screening fragment's url into its webview when run, reading both fields at that
 * moment.
 */
package com.he.chronicmanagement.fragment;

class ScreeningH5LoadUrlRunnable implements Runnable {
	final ScreeningFragmentByH5 fragment;
	ScreeningH5LoadUrlRunnable(ScreeningFragmentByH5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.webview.loadUrl(fragment.url);		
	}
}
