/*
 * Confirm button of the intensity popup. It writes the intensity's display name to the label and
 * closes the popup, but only once an intensity has been picked.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.he.chronicmanagement.util.CodeDict;

class IntensityConfirmListener implements View.OnClickListener {

    final BasicInfoFragment fragment;
    private final PopupWindow popupWindow;

    IntensityConfirmListener(BasicInfoFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // A stored intensity of 9 is refused with a short toast asking the user to choose, and the
        // popup stays open.
        if (fragment.userinfo.getIntensity() == 9) {
            Toast.makeText(fragment.getActivity(), "请选择劳动强度！", Toast.LENGTH_SHORT).show();

        } else {
            fragment.text_pinfobasic_intensity.setText(CodeDict.getWeightLevelName(fragment.userinfo.getIntensity()));
            popupWindow.dismiss();
        }
    }
}
