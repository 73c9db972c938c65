/*
 * Declares a single run method that takes and returns nothing.
 */
package com.he.chronicmanagement.callback;

public interface VoidCallback {
	public void run();
}
