/*
 * Handles the first dialog button on the medicine add page by passing the delete request to the
 * fragment's deleteInfo method.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class DeleteMedicineDialogListener implements FirstButtonListener {

	final MedicineAddFragment fragment;

	DeleteMedicineDialogListener(MedicineAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		fragment.deleteInfo();
	}
}
