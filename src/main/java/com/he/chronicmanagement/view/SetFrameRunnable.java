/*
 * Applies one frame of RectAnimationTask on the UI thread, with values holding left, top, right
 * and bottom for setFrame.
 */
package com.he.chronicmanagement.view;

class SetFrameRunnable implements Runnable {

	final RectAnimationTask task;
	private final Integer values[];

	SetFrameRunnable(RectAnimationTask task, Integer values[]) {
		this.task = task;
		this.values = values;
	}

	@Override
	public void run() {

		task.view.setFrame(values[0], values[1], values[2], values[3]);
	}

}
