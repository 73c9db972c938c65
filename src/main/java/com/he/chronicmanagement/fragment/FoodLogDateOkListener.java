/*
 * Commits the picked date to the food log record and its label, closes the popup, and re-runs the
 * measure-time display with the current time text.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class FoodLogDateOkListener implements OnClickListener {
	private final SinglePickerPopup dialog;
	final FoodAddLogFragment fragment;

	FoodLogDateOkListener(FoodAddLogFragment fragment2,
			SinglePickerPopup singlepickerpopup) {
		fragment = fragment2;
		dialog = singlepickerpopup;
	}

	@Override
	public void onClick(View v) {
		if (fragment.tempDate != null) {
			// The record keeps the time as a decimal string of the parsed milliseconds, not as a
			// number.
			fragment.mFoodLogInfo.setTime_record((new StringBuilder(
					String.valueOf(com.he.chronicmanagement.util.DateTimeUtils
							.parseDateToMillis(fragment.tempDate)))).toString());
			fragment.tx_addFoodLog_date.setText(fragment.tempDate);
		}
		dialog.dismiss();
		fragment.showMeasureTime(fragment.tx_addFoodLog_time.getText()
				.toString());
	}
}
