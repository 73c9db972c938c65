/*
 * Shows the remaining verify wait as seconds, such as "59s", using the value of waitVerifyCnt when
 * it runs rather than when it was posted.
 */
package com.he.chronicmanagement.fragment;

class UpdateCountdownTextRunnable implements Runnable {
	final VerifyCountdownTask task;

	UpdateCountdownTextRunnable(VerifyCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.btnVerify.setText(task.fragment.waitVerifyCnt + "s");
	}
}
