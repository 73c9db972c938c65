/*
 * Cancel button of the height picker: it closes the dialog and sets tempHeight back to null, which
 * discards any value picked since the dialog opened.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoHeightCancelListener implements View.OnClickListener {
    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    BasicInfoHeightCancelListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.tempHeight = null;
    }
}
