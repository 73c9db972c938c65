/*
 * Each tick lowers waitVerifyCnt by one, posts the new seconds text through btnVerify.post, and
 * calls cancelWaitingVerify once the count is at zero or below; starting from 60, the first tick
 * shows "59s".
 */
package com.he.chronicmanagement.fragment;

import java.util.TimerTask;

class VerifyCountdownTask extends TimerTask {
	final PhoneVerifyFragment fragment;

	VerifyCountdownTask(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.waitVerifyCnt = fragment.waitVerifyCnt - 1;
		fragment.btnVerify.post(new UpdateCountdownTextRunnable(this));
		if (fragment.waitVerifyCnt <= 0) {
			fragment.cancelWaitingVerify();
		}
	}
}
