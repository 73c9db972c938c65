/*
 * Wraps another OnSelectListener, forwarding each selected text with "0" prepended, so a pick of
 * "5" arrives as "05".
 */
package com.he.chronicmanagement.view;

class ZeroPrefixPickListener implements OnSelectListener{
	
	final DoublePickerView pickerView;
	private final OnSelectListener listener;
	
	ZeroPrefixPickListener(DoublePickerView pickerView, OnSelectListener listener){
		this.pickerView = pickerView;
		this.listener = listener;
	}

	@Override
	public void onSelect(String text) {
		listener.onSelect("0"+text);
	}
	

}
