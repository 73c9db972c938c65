/*
 * Declares a callback that receives a single int result.
 */
package com.he.chronicmanagement.callback;

public interface IntCallback {
	public void onResult(int data);
}
