/*
 * Maps the checked intensity radio button to a level from 0 to 3 and stores it in userinfo at
 * once, before any confirm click.
 */
package com.he.chronicmanagement.fragment;

import android.widget.RadioGroup;

import com.he.chronicmanagement.R;

class PlanIntensityCheckListener implements RadioGroup.OnCheckedChangeListener {

   final FoodPlanShowFragment fragment;

   PlanIntensityCheckListener(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // Any other id, including -1 when the group is cleared, leaves the stored intensity as it
      // was.
      switch (checkedId) {
         case R.id.radio_intensity_0 :
            fragment.userinfo.setIntensity(0);
            break;
         case R.id.radio_intensity_1 :
            fragment.userinfo.setIntensity(1);
            break;
         case R.id.radio_intensity_2 :
            fragment.userinfo.setIntensity(2);
            break;
         case R.id.radio_intensity_3 :
            fragment.userinfo.setIntensity(3);
            break;
      }

   }
}
