/*
 * Commits the picked blood glucose value when the picker's confirm button is pressed. It writes
 * the value to the fragment's user info, the value text and the state image, then closes the
 * popup.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BgConfirmListener implements View.OnClickListener {

    final BloodGlucoseLogAddFragment fragment;
    private final SinglePickerPopup dialog;

    BgConfirmListener(BloodGlucoseLogAddFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tempValue != null) {
            fragment.userinfo.setBgValue(Float.parseFloat(fragment.tempValue));
            fragment.text_addLog_value.setText(fragment.tempValue);
            fragment.setStateImageAndShowValue(fragment.tempValue);
        } else {
            fragment.userinfo.setBgValue(6.0F);
            fragment.text_addLog_value.setText("6.0");
            fragment.setStateImageAndShowValue("6.0");
        }
        dialog.dismiss();
    }
}
