/*
 * When the popup closes, it sets the host activity window's alpha back to 1.0, fully opaque. The
 * attributes must be written back with setAttributes for the change to take effect.
 */
package com.he.chronicmanagement.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SportPlanShowDismissListener implements PopupWindow.OnDismissListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	SportPlanShowDismissListener(SportPlanShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
        WindowManager.LayoutParams layoutParams = fragment.getActivity().getWindow().getAttributes();  
        layoutParams.alpha = 1.0f;  
        fragment.getActivity().getWindow().setAttributes(layoutParams); 
	}
	
}
