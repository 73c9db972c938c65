/*
 * When run, makes the main fragment read the blood glucose value again through dbGetBgValue.
 */
package com.he.chronicmanagement.fragment;

class RefreshBgValueRunnable implements Runnable {

	final MainFragment fragment;

	RefreshBgValueRunnable(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dbGetBgValue();
	}
}
