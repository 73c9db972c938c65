/*
 * Wraps another OnSelectListener, forwarding each selected text with "1" prepended, so a pick of
 * "08" arrives as "108".
 */
package com.he.chronicmanagement.view;

class OnePrefixPickListener implements OnSelectListener{
	
	final DoublePickerView pickerView;
	private final OnSelectListener listener;
	
	OnePrefixPickListener(DoublePickerView pickerView, OnSelectListener listener){
		this.pickerView = pickerView;
		this.listener = listener;
	}

	@Override
	public void onSelect(String text) {
		listener.onSelect("1"+text);
	}
	

}
