/*
 * Cancel button of the age picker: it closes the dialog and sets tempAge back to null, which
 * discards any value picked since the dialog opened.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoAgeCancelListener implements View.OnClickListener {
    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    BasicInfoAgeCancelListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        fragment.tempAge = null;
    }
}
