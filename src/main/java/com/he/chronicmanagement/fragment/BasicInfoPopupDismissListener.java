/*
 * Dismisses the popup window it was built with. The fragment reference is kept but onClick does
 * not use it.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.PopupWindow;

class BasicInfoPopupDismissListener implements View.OnClickListener{
	final BasicInfoFragment fragment;
	private final PopupWindow popup;
	BasicInfoPopupDismissListener(BasicInfoFragment fragment, PopupWindow popup){
		this.fragment = fragment;
		this.popup = popup;
	}
    @Override
    public void onClick(View v) {
    	this.popup.dismiss();
    }
}
