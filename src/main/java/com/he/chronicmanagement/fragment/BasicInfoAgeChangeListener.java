/*
 * Stores each age the picker lands on in tempAge. The value reaches userinfo only when the confirm
 * button is pressed.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class BasicInfoAgeChangeListener implements OnSelectListener {

    final BasicInfoFragment fragment;

    BasicInfoAgeChangeListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        fragment.tempAge = text;
    }
}
