/*
 * When a popup closes, sets the activity window's alpha back to 1.0, fully opaque; writing the
 * attributes back with setAttributes is what applies it.
 */
package com.he.chronicmanagement.fragment;

import android.view.WindowManager;

class PlanPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

   final FoodPlanShowFragment fragment;

   PlanPopupDismissListener(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onDismiss() {
      WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
      params.alpha = 1.0F;
      fragment.getActivity().getWindow().setAttributes(params);
   }
}
