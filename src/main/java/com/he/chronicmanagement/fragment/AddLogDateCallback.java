/*
 * Stores the date string the picker reports into the blood glucose log fragment's tempDate, where
 * AddLogDateOkListener later applies it and AddLogDateCancelListener clears it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class AddLogDateCallback implements OnSelectListener {
    final BloodGlucoseLogAddFragment fragment;

    AddLogDateCallback(BloodGlucoseLogAddFragment bloodglucoselogaddfragment) {
        fragment = bloodglucoselogaddfragment;
    }

    @Override
    public void onSelect(String s) {
        fragment.tempDate = s;
    }
}
