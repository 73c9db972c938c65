/*
 * Stores each string from the single weight picker as the pending weight that
 * WeightConfirmListener later parses and shows.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class WeightInputListener implements OnSelectListener {

    final BasicInfoFragment fragment;

    WeightInputListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String str) {
        fragment.tempWeight = str;
    }
}
