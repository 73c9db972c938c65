package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class BasicInfoWeightConfirmListener implements View.OnClickListener {
    final BasicInfoFragment fragment;
    private final DoublePickerPopup dialog;

    BasicInfoWeightConfirmListener(BasicInfoFragment fragment, DoublePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty selection falls back to 70.0 kg. Otherwise the picked text is parsed and shown
        // with a "kg" suffix.
        if (!"".equals(fragment.tempWeight)) {
            fragment.userinfo.setWeight(Float.parseFloat(fragment.tempWeight));
            fragment.textWeight.setText(fragment.tempWeight + "kg");

        } else {
            fragment.userinfo.setWeight(Float.parseFloat("70.0"));
            fragment.textWeight.setText("70.0kg");
        }
        dialog.dismiss();
    }
}
