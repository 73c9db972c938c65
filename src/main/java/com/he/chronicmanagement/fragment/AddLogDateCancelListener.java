/*
 * Closes the date picker popup and drops the pending selection. After this, tempDate is null, so
 * AddLogDateOkListener would leave the record's date and label unchanged.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.he.chronicmanagement.view.SinglePickerPopup;

class AddLogDateCancelListener implements OnClickListener {
    private final SinglePickerPopup dialog;
    final BloodGlucoseLogAddFragment fragment;

    AddLogDateCancelListener(BloodGlucoseLogAddFragment bloodglucoselogaddfragment, SinglePickerPopup singlepickerpopup) {
        fragment = bloodglucoselogaddfragment;
        dialog = singlepickerpopup;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Clearing after dismiss keeps a cancelled pick from being applied by a later OK press.
        fragment.tempDate = null;
    }
}
