/*
 * Finds the checked id's position in the radioButton list and makes it the current page through
 * setCurrentPage.
 */
package com.he.chronicmanagement.fragment;

import android.widget.RadioGroup;

class PlanRadioPageCheckListener implements RadioGroup.OnCheckedChangeListener {

   final FoodPlanShowFragment fragment;

   PlanRadioPageCheckListener(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onCheckedChanged(RadioGroup group, int checkedId) {
      fragment.currentIndex = fragment.radioButton.indexOf(checkedId);
      fragment.setCurrentPage(fragment.currentIndex);
   }
}
