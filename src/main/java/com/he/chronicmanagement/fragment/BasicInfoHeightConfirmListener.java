/*
 * Confirm button of the height picker: it parses tempHeight into userinfo and shows it with a "cm"
 * suffix, falling back to 170 when tempHeight is empty.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoHeightConfirmListener implements View.OnClickListener {
    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    BasicInfoHeightConfirmListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(fragment.tempHeight)) {
            fragment.userinfo.setHeight(Integer.parseInt(fragment.tempHeight));
            fragment.textHeight.setText(fragment.tempHeight + "cm");
        } else {
            fragment.userinfo.setHeight(Integer.parseInt("170"));
            fragment.textHeight.setText("170cm");
        }
        dialog.dismiss();
        // In the flagTag 0 sequence, height is followed by the weight picker, seeded with the
        // stored weight.
        if (fragment.flagTag == 0) {
            fragment.showWeightDialog(fragment.userinfo.getWeight() + "");
        }
    }
}
