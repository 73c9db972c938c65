/*
 * Records the relation string picked in the popup as the pending choice for
 * FamilyRelationOkListener.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class FamilyRelationCallback implements OnSelectListener {
	final FamilyAddFragment fragment;

	FamilyRelationCallback(FamilyAddFragment familyaddfragment) {
		fragment = familyaddfragment;
	}

	@Override
	public void onSelect(String data) {
		fragment.tempRelation = data;
	}
}
