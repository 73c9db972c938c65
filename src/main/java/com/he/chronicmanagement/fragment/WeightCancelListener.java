/*
 * Handles the cancel button of the weight picker popup by dismissing it and setting the fragment's
 * pending weight string to null.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class WeightCancelListener implements View.OnClickListener {

    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    WeightCancelListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.tempWeight = null;
    }
}
