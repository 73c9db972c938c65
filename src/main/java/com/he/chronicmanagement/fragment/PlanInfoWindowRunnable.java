/*
 * Runnable that calls the fragment's showInfoWindow each time it runs.
 */
package com.he.chronicmanagement.fragment;

class PlanInfoWindowRunnable implements Runnable {

   final FoodPlanShowFragment fragment;

   PlanInfoWindowRunnable(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void run() {
      fragment.showInfoWindow();
   }
}
