/*
 * Runs the deletion of the family member at the row captured when the confirmation dialog was
 * built. The dialog's own button index is ignored.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class FamilyDeleteConfirmListener implements FirstButtonListener {
	private final int position;
	final FamilyShowFragment fragment;

	FamilyDeleteConfirmListener(FamilyShowFragment familyshowfragment, int i) {
		fragment = familyshowfragment;
		position = i;
	}

	@Override
	public void onButtonClick(DialogInterface dialoginterface, int i) {
		fragment.deleteFamilyMember(position);
	}
}
