/*
 * Commits the picked relation to the family record and its label, then closes the popup. It then
 * moves the user on to the phone number by focusing that field and toggling the soft keyboard.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.he.chronicmanagement.view.SinglePickerPopup;

class FamilyRelationOkListener implements OnClickListener {
	private final SinglePickerPopup dialog;
	final FamilyAddFragment fragment;

	FamilyRelationOkListener(FamilyAddFragment familyaddfragment,
			SinglePickerPopup singlepickerpopup) {
		fragment = familyaddfragment;
		dialog = singlepickerpopup;
	}

	@Override
	public void onClick(View v) {
		// With no pending pick (null), both the stored relation and the label stay unchanged.
		if (fragment.tempRelation != null) {
			fragment.mFamilyInfo.setRelation(fragment.tempRelation);
			fragment.tx_fam_add_relation.setText(fragment.tempRelation);
		}
		dialog.dismiss();
		// The phone field is made focusable in both modes before requestFocus, since requestFocus
		// does nothing on an unfocusable view.
		fragment.tx_fam_add_phoneNum.setFocusable(true);
		fragment.tx_fam_add_phoneNum.setFocusableInTouchMode(true);
		fragment.tx_fam_add_phoneNum.requestFocus();
		((InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
