/*
 * Commits the date chosen in the popup to the blood glucose log being added. The picked string is
 * parsed to milliseconds for the record and shown as the label, then the popup closes.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class AddLogDateOkListener implements OnClickListener {
    private final SinglePickerPopup dialog;
    final BloodGlucoseLogAddFragment fragment;

    AddLogDateOkListener(BloodGlucoseLogAddFragment bloodglucoselogaddfragment, SinglePickerPopup singlepickerpopup) {
        fragment = bloodglucoselogaddfragment;
        dialog = singlepickerpopup;
    }

    @Override
    public void onClick(View view) {
        // A null tempDate means nothing was picked or the pick was cancelled, so the stored time
        // and the label keep their old values.
        if (fragment.tempDate != null) {
            fragment.userinfo.setBgValueTime(com.he.chronicmanagement.util.DateTimeUtils.parseDateToMillis(fragment.tempDate));
            fragment.text_addLog_date.setText(fragment.tempDate);
        }
        dialog.dismiss();
        // Re-runs the measure-time display with the text currently in the time field, so it
        // reflects the new date.
        fragment.showMeasureTime(fragment.text_addLog_time.getText().toString());
    }
}
