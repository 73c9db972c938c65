/*
 * Sets the verify button's label back to the fixed "获取验证码" text when run, replacing any countdown
 * text.
 */
package com.he.chronicmanagement.fragment;

class ResetVerifyButtonRunnable implements Runnable {
	final PhoneVerifyFragment fragment;
	ResetVerifyButtonRunnable(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.btnVerify.setText("获取验证码");
	}
}
