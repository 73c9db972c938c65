/*
 * Commits the measure-time label picked in the popup. It updates the on-screen text and the task
 * name, refreshes the state image for an existing reading, then closes the popup.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class AddLogTimeOkListener implements OnClickListener {
    private final SinglePickerPopup dialog;
    final BloodGlucoseLogAddFragment fragment;

    AddLogTimeOkListener(BloodGlucoseLogAddFragment bloodglucoselogaddfragment, SinglePickerPopup singlepickerpopup) {
        fragment = bloodglucoselogaddfragment;
        dialog = singlepickerpopup;
    }

    @Override
    public void onClick(View view) {
        if (fragment.tempTime != null) {
            fragment.text_addLog_time.setText(fragment.tempTime);
            // Only tempTime is remapped when it equals the first literal; the label set on the
            // previous line keeps the text as picked.
            if ("\u7A7A\u8179".equals(fragment.tempTime))
                fragment.tempTime = "\u65E9\u9910\u524D";
            // The task name is the fixed prefix literal, a space, and the possibly remapped label.
            fragment.userinfo.setTaskName((new StringBuilder("\u6D4B\u8840\u7CD6 ")).append(fragment.tempTime).toString());
        }
        // A reading of exactly 0 is treated as not yet entered, so the state image is refreshed
        // only for a nonzero value.
        if (fragment.userinfo.getBgValue() != 0.0F) {
            fragment.setStateImageAndShowValue((new StringBuilder(String.valueOf(fragment.userinfo.getBgValue()))).toString());
        }
        dialog.dismiss();
        fragment.showMeasureValue(fragment.text_addLog_value.getText().toString().trim());
    }
}
