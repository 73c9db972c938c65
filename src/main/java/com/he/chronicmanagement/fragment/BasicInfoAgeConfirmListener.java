/*
 * Confirm button of the age picker: it commits tempAge to userinfo and to the age label, with "岁"
 * appended, and falls back to 50 when tempAge is empty.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoAgeConfirmListener implements View.OnClickListener {
    final BasicInfoFragment fragment;
    private final SinglePickerPopup dialog;

    BasicInfoAgeConfirmListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (!"".equals(fragment.tempAge)) {
            fragment.userinfo.setAge(Integer.parseInt(fragment.tempAge));
            fragment.textAge.setText(fragment.tempAge + "岁");
        } else {
            fragment.userinfo.setAge(Integer.parseInt("50"));
            fragment.textAge.setText("50岁");
        }
        dialog.dismiss();
        // With flagTag 0 the pickers run as a sequence, so confirming the age opens the height
        // picker, seeded with the stored height.
        if (fragment.flagTag == 0) {
            fragment.showHeightDialog(fragment.userinfo.getHeight() + "");
        }
    }

}
