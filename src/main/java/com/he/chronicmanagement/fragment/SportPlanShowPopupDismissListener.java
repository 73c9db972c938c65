/*
 * Click handler that dismisses the given PopupWindow, after which any dismiss listener set on that
 * popup runs.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.PopupWindow;

class SportPlanShowPopupDismissListener implements View.OnClickListener {

	/** 所属的Fragment */
	final SportPlanShowFragment fragment;

	/** 等待清除的弹出框 */
	private final PopupWindow popup;
	
	SportPlanShowPopupDismissListener(SportPlanShowFragment fragment, PopupWindow popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
