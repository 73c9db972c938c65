/*
 * Shows the intensity already stored in userinfo as text through intensityTrans and dismisses the
 * popup; userinfo itself is not changed here.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PlanIntensityConfirmListener implements android.view.View.OnClickListener {

   final FoodPlanShowFragment fragment;
   private final PopupWindow window;

   PlanIntensityConfirmListener(FoodPlanShowFragment fragment2, PopupWindow window2) {
      fragment = fragment2;
      window = window2;
   }

   public void onClick(View v) {
      fragment.text_pinfobasic_intensity.setText(fragment.intensityTrans(fragment.userinfo
            .getIntensity()));
      window.dismiss();
   }
}
