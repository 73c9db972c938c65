/*
 * Maps the checked radio button of the intensity group to a code from 0 to 3 and stores it in the
 * user info.
 */
package com.he.chronicmanagement.fragment;

import android.widget.RadioGroup;

import com.he.chronicmanagement.R;

class IntensityCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BasicInfoFragment fragment;

    IntensityCheckListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The codes are none 0, little 1, medium 2 and strong 3. Any other id leaves the stored
        // value alone, so a 9, which IntensityConfirmListener refuses, stays in place.
        switch (checkedId){
            case R.id.rb_none_intensity:
                fragment.userinfo.setIntensity(0);
                break;
            case R.id.rb_little_intensity:
                fragment.userinfo.setIntensity(1);
                break;
            case R.id.rb_medium_intensity:
                fragment.userinfo.setIntensity(2);
                break;
            case R.id.rb_strong_intensity:
                fragment.userinfo.setIntensity(3);
                break;
        }
    }
}
