/*
 * Keeps the latest HisDb picker value in tempDb until confirm applies it or cancel clears it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class SportPlanShowDbSelectListener implements OnSelectListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	SportPlanShowDbSelectListener(SportPlanShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String text) {
		fragment.tempDb = text;
	}
	
}
