/*
 * Confirm button of a dialog that saves a blood glucose log through the host activity's
 * saveBgLogWithId for the given position, then cancels the dialog. The host must be an
 * AddBloodGlucoseLogActivity, or the cast throws.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.view.FirstButtonListener;

class LogDeleteConfirmListener implements FirstButtonListener {

    final BloodGlucoseLogAddFragment fragment;
    private final int position;

    LogDeleteConfirmListener(BloodGlucoseLogAddFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        ((AddBloodGlucoseLogActivity)fragment.getActivity()).saveBgLogWithId(position);
        dialog.cancel();

    }
}
