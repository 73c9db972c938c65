/*
 * Closes the food log date picker and clears tempDate, so a later OK press keeps the existing
 * date.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class FoodLogDateCancelListener implements OnClickListener {
	private final SinglePickerPopup dialog;
	final FoodAddLogFragment fragment;

	FoodLogDateCancelListener(FoodAddLogFragment fragment2,
			SinglePickerPopup singlepickerpopup) {
		fragment = fragment2;
		dialog = singlepickerpopup;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		fragment.tempDate = null;
	}
}
