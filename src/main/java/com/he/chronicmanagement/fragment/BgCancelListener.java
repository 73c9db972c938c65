/*
 * Handles the cancel button of the blood glucose value picker by closing the popup and dropping
 * the pending value, so a later confirm falls back to its default.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BgCancelListener implements View.OnClickListener {

    final BloodGlucoseLogAddFragment fragment;
    private final SinglePickerPopup dialog;

    BgCancelListener(BloodGlucoseLogAddFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.tempValue = null;

    }
}
