/*
 * Third-button action for a dialog of the blood glucose log fragment; pressing it cancels the
 * dialog and changes no fragment state.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class BgDialogCancelListener implements ThirdButtonListener {

    final BloodGlucoseLogAddFragment fragment;

    BgDialogCancelListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
