/*
 * Commits the height from the two-column picker on confirm. The value is stored as a float in the
 * user info and shown with a cm suffix, and an empty pending string falls back to 170.0.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class HeightConfirmListener implements View.OnClickListener {

    final BasicInfoFragment fragment;
    private final DoublePickerPopup dialog;

    HeightConfirmListener(BasicInfoFragment fragment, DoublePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        if (!"".equals(fragment.tempHeight)) {
            fragment.userinfo.setHeight(Float.parseFloat(fragment.tempHeight));
            fragment.textHeight.setText(fragment.tempHeight + "cm");
        } else {
            fragment.userinfo.setHeight(Float.parseFloat("170.0"));
            fragment.textHeight.setText("170.0" + "cm");
        }
        dialog.dismiss();

        // With flagTag 0, the weight picker opens next, seeded with the current weight, so height
        // and weight are entered one after the other.
        if (fragment.flagTag == 0) {
            fragment.showWeightDialog(fragment.userinfo.getWeight() + "");
        }

    }
    
}
