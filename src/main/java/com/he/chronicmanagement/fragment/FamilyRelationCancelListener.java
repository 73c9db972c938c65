/*
 * Closes the relation picker and clears tempRelation, so a later OK press keeps the earlier
 * relation.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class FamilyRelationCancelListener implements OnClickListener {
	private final SinglePickerPopup dialog;
	final FamilyAddFragment fragment;

	FamilyRelationCancelListener(FamilyAddFragment familyaddfragment,
			SinglePickerPopup singlepickerpopup) {
		fragment = familyaddfragment;
		dialog = singlepickerpopup;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.tempRelation = null;
	}
}
