/*
 * Callback run when the health data dialog's confirm button is clicked.
 */
package com.he.chronicmanagement.view;

public interface OnConfirmListener {
	public void onConfirm();
}
