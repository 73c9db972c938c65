/*
 * Callback for a changed float value; the food dialog's ruler reports through it.
 */
package com.he.chronicmanagement.view;

public interface ValueChangeListener{
	
	public void onValueChanged(float f);
	
}
