/*
 * Cancel button of the gender picker: it closes the dialog and sets tempGender back to null, which
 * discards any choice made since the dialog opened.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoGenderCancelListener implements View.OnClickListener {
    private final SinglePickerPopup dialog;
    final BasicInfoFragment fragment;

    BasicInfoGenderCancelListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        fragment.tempGender = null;
    }
}
