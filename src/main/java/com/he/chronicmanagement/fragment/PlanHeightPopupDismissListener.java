/*
 * Click handler that dismisses the PopupWindow it was built with, leaving the fragment's state
 * unchanged.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PlanHeightPopupDismissListener implements android.view.View.OnClickListener {

   final FoodPlanShowFragment fragment;
   private final PopupWindow window;

   PlanHeightPopupDismissListener(FoodPlanShowFragment fragment2, PopupWindow window2) {
      fragment = fragment2;
      window = window2;
   }

   public void onClick(View v) {
      window.dismiss();
   }
}
