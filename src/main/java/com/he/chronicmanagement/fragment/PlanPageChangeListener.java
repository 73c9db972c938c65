/*
 * Keeps currentIndex in step with the ViewPager: each selected page becomes the current index and
 * goes to setCurrentPage, while scroll callbacks do nothing.
 */
package com.he.chronicmanagement.fragment;

class PlanPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

   final FoodPlanShowFragment fragment;

   PlanPageChangeListener(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public void onPageSelected(int position) {
      fragment.currentIndex = position;
      fragment.setCurrentPage(fragment.currentIndex);
   }
}
