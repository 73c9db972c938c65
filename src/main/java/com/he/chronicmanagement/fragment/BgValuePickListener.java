/*
 * Converts each float reported by a value-change control into the fragment's pending string value,
 * then calls the fragment's setBg right after storing it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.ValueChangeListener;

class BgValuePickListener implements ValueChangeListener {

    final BloodGlucoseLogAddFragment fragment;

    BgValuePickListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(float value) {
        fragment.tempValue = String.valueOf(value);
        fragment.setBg();

    }
}
