/*
 * Callback interface with a single no-argument onFinish notification.
 */
package com.he.chronicmanagement.view;

public interface OnFinishListener {
	public void onFinish();
}
