/*
 * Handles the third dialog button on the main page by showDialogType. Type 0 sends the stored food
 * text as a new diet counsel question, then clears and unfocuses the input and hides the keyboard;
 * type 1 starts speech recognition. Afterwards the dialog is always cancelled and the type is
 * reset to 0.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.he.chronicmanagement.view.ThirdButtonListener;

class InputConfirmDialogListener implements ThirdButtonListener {

	final MainFragment fragment;

	InputConfirmDialogListener(MainFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		switch (fragment.showDialogType) {
		case 0:
			fragment.sendNewDietCounselQuestion(fragment.tempFoodRes);
			fragment.editTextInput.setText("");
			fragment.editTextInput.setCursorVisible(false);
			fragment.editTextInput.clearFocus();
			((InputMethodManager) fragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(fragment.editTextInput
							.getWindowToken(), 0);
			break;

		case 1:
			fragment.startSpeechRecognising();
			break;
		}
		dialog.cancel();
		fragment.showDialogType = 0;
	}
}
