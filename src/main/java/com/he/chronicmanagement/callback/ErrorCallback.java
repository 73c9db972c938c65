/*
 * Declares a no-argument callback, invoked when a network request fails.
 */
package com.he.chronicmanagement.callback;

public interface ErrorCallback {
	public void onError();
}
