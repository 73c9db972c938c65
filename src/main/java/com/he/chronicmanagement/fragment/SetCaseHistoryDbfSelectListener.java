/*
 * Copies each value the picker reports into the fragment's tempDbf, where it waits unapplied until
 * other handlers read or clear it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class SetCaseHistoryDbfSelectListener implements OnSelectListener {

	/** 所属的Fragment */
	final SetCaseHistoryFragment fragment;
	
	SetCaseHistoryDbfSelectListener(SetCaseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String text) {
		fragment.tempDbf = text;
	}
	
}
