/*
 * Checks the title radio button whose id sits at currentIndex in radioButtonTitle, matching the
 * title tabs to the current page.
 */
package com.he.chronicmanagement.fragment;

class PlanRadioCheckRunnable implements Runnable {

   final FoodPlanShowFragment fragment;

   PlanRadioCheckRunnable(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void run() {
      fragment.radiogroup_title.check(((Integer) fragment.radioButtonTitle
            .get(fragment.currentIndex)).intValue());
   }
}
