/*
 * Keeps the latest picker value in the fragment's tempHt until the confirm handler applies it or
 * cancel clears it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class SetCaseHistoryHtSelectListener implements OnSelectListener {

	/** 所属的Fragment */
	final SetCaseHistoryFragment fragment;
	
	SetCaseHistoryHtSelectListener(SetCaseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String text) {
		fragment.tempHt = text;
	}
	
}
