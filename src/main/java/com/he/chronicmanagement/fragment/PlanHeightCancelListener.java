/*
 * Closes the height picker, restores the height label from the value given at construction, and
 * clears the pending tempHeight.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class PlanHeightCancelListener implements android.view.View.OnClickListener {

   private final DoublePickerPopup dialog;
   final FoodPlanShowFragment fragment;
   private final String time;

   PlanHeightCancelListener(FoodPlanShowFragment fragment2, DoublePickerPopup dialog2, String time2) {
      fragment = fragment2;
      dialog = dialog2;
      time = time2;
   }

   public void onClick(View v) {
      dialog.dismiss();
      // userinfo keeps its height, so only the label and the pending value change.
      fragment.text_pinfobasic_height.setText(time + "cm");
      fragment.tempHeight = null;
   }
}
