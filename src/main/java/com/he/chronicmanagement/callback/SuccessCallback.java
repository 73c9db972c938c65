/*
 * Receives the response body text of a successful request as data.
 */
package com.he.chronicmanagement.callback;

public interface SuccessCallback {
	public void onSuccess(String data);
}
