/*
 * Keeps each time string chosen in the picker as the fragment's pending time, replacing any
 * earlier choice.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class TimePickListener implements OnSelectListener {

    final BloodGlucoseLogAddFragment fragment;

    TimePickListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String str) {
        fragment.tempTime = str;

    }

}
