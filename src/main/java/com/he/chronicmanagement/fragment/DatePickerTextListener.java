/*
 * Writes the date chosen in a picker dialog into the given text view as year-month-day, with the
 * month and day padded to two digits.
 */
package com.he.chronicmanagement.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DatePickerTextListener implements DatePickerDialog.OnDateSetListener {

	final MedicineAddFragment fragment;
	private final TextView dateView;

	DatePickerTextListener(MedicineAddFragment fragment2, TextView dateView) {
		fragment = fragment2;
		this.dateView = dateView;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker counts months from zero, so one is added before padding: month 0 and day 5
		// come out as 01 and 05.
		int month = monthOfYear + 1;
		String monthString;
		if (month < 10) {
			monthString = "0" + month;
		} else {
			monthString = String.valueOf(month);
		}

		String dayString;
		if (dayOfMonth < 10) {
			dayString = "0" + dayOfMonth;
		} else {
			dayString = String.valueOf(dayOfMonth);
		}

		dateView.setText((new StringBuilder(String.valueOf(year))).append("-")
				.append(monthString).append("-").append(dayString).toString());
	}
}
