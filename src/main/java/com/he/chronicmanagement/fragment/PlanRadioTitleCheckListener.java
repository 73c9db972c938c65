/*
 * Finds the checked id in radioButtonTitle and shows that page; the int id is boxed, so indexOf
 * matches by value, not by position.
 */
package com.he.chronicmanagement.fragment;

import android.widget.RadioGroup;

class PlanRadioTitleCheckListener implements RadioGroup.OnCheckedChangeListener {

   final FoodPlanShowFragment fragment;

   PlanRadioTitleCheckListener(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onCheckedChanged(RadioGroup group, int checkedId) {
      fragment.currentIndex = fragment.radioButtonTitle.indexOf(checkedId);
      fragment.setCurrentPage(fragment.currentIndex);
   }
}
