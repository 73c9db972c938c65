/*
 * Callback interface with one no-argument onSelect notification method.
 */
package com.he.chronicmanagement.view;

public interface OnSelectListener2 {
	public void onSelect();
}
