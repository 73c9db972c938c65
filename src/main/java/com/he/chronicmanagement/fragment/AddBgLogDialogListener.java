/*
 * When the dialog's first button is pressed, this opens the add-blood-glucose-log screen from the
 * main fragment's activity. It passes the extra addBgType with the value 1 for that screen to
 * read.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.view.FirstButtonListener;

class AddBgLogDialogListener implements FirstButtonListener {

	final MainFragment fragment;

	AddBgLogDialogListener(MainFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.getActivity(),
				AddBloodGlucoseLogActivity.class);
		intent.putExtra("addBgType", 1);
		fragment.startActivity(intent);
	}
}
