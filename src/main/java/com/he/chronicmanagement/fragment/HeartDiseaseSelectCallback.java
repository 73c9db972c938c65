/*
 * Copies each value the heart disease picker reports into tempHd, the pending choice that
 * HeartDiseaseOkClickListener commits when confirmed.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class HeartDiseaseSelectCallback implements OnSelectListener {
	final SetCaseHistoryFragment fragment;
	HeartDiseaseSelectCallback(SetCaseHistoryFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onSelect(String value) {
		fragment.tempHd = value;
	}
}
