/*
 * Confirm button of the gender picker: it converts the chosen label to a code through
 * CodeDict.getGenderCode, stores the code in userinfo and shows the label. A fixed default label
 * is used when tempGender is empty.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class BasicInfoGenderConfirmListener implements View.OnClickListener {
    private final SinglePickerPopup dialog;
    final BasicInfoFragment fragment;

    BasicInfoGenderConfirmListener(BasicInfoFragment fragment, SinglePickerPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (!"".equals(fragment.tempGender)) {
            fragment.userinfo.setGender(CodeDict.getGenderCode(fragment.tempGender));
            fragment.textGender.setText(fragment.tempGender);
        } else {
            fragment.userinfo.setGender(CodeDict.getGenderCode(
                    "女"));
            fragment.textGender.setText("女");
        }
        dialog.dismiss();
        // With flagTag 0 this starts the picker chain: gender, then age, then height, then weight.
        // Each confirm opens the next picker, seeded with the value currently stored in userinfo.
        if (fragment.flagTag == 0) {
            fragment.showAgeDialog(fragment.userinfo.getAge() + "");
        }
    }
}
