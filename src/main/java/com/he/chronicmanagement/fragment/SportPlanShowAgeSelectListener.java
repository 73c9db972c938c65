/*
 * Stores the latest age picked in the fragment's tempAge until confirm applies it or cancel clears
 * it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class SportPlanShowAgeSelectListener implements OnSelectListener {

	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	SportPlanShowAgeSelectListener(SportPlanShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String text) {
		fragment.tempAge = text;
	}
	
}
