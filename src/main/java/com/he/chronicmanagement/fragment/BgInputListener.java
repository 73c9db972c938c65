/*
 * Stores each string chosen in the value picker as the fragment's pending value, which
 * BgConfirmListener later parses and commits.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class BgInputListener implements OnSelectListener {

    final BloodGlucoseLogAddFragment fragment;

    BgInputListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String str) {
        fragment.tempValue = str;
    }
}
