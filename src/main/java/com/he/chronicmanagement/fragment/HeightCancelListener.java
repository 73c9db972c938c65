/*
 * Handles the cancel button of the two-column height picker popup by dismissing it and setting the
 * fragment's pending height string to null.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class HeightCancelListener implements View.OnClickListener {

    final BasicInfoFragment fragment;
    private final DoublePickerPopup dialog;

    HeightCancelListener(BasicInfoFragment fragment, DoublePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.tempHeight = null;
    }

}
