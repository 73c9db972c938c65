/*
 * Commits the picked weight on confirm. The pending string is parsed as an integer into the user
 * info and shown with a kg suffix, then the popup closes.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class WeightConfirmListener implements View.OnClickListener {

    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    WeightConfirmListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        if (!"".equals(fragment.tempWeight)) {
            fragment.userinfo.setWeight((Integer.parseInt(fragment.tempWeight)));
            fragment.textWeight.setText(fragment.tempWeight + "kg");
        } else {
            fragment.userinfo.setWeight((Integer.parseInt("70")));
            fragment.textWeight.setText("70" + "kg");
        }
        dialog.dismiss();
    }
    
}
