/*
 * Keeps the latest Dbf picker value in tempDbf until confirm applies it or cancel clears it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class SportPlanShowDbfSelectListener implements OnSelectListener {

	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	SportPlanShowDbfSelectListener(SportPlanShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String text) {
		fragment.tempDbf = text;
	}
	
}
