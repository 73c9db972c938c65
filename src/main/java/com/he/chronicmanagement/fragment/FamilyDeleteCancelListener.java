/*
 * Dismisses the family-delete confirmation dialog without deleting anything.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class FamilyDeleteCancelListener implements ThirdButtonListener {
	final FamilyShowFragment fragment;

	FamilyDeleteCancelListener(FamilyShowFragment familyshowfragment) {
		fragment = familyshowfragment;
	}

	@Override
	public void onButtonClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
