/*
 * Restores the host window's alpha to 1 when a DoublePickerPopup closes, undoing the 0.3 dimming
 * its constructor applied; the context must be an Activity or the cast fails.
 */
package com.he.chronicmanagement.view;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

class DoublePickerDismissListener implements android.widget.PopupWindow.OnDismissListener{
	
	private final Context context;
	final DoublePickerPopup popup;
	
	DoublePickerDismissListener(DoublePickerPopup popup, Context context){
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 1f;
		((Activity) context).getWindow().setAttributes(lp);
	}
	

}
