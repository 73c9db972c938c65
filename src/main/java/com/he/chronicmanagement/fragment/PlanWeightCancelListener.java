/*
 * Closes the weight picker, restores the weight label from the value given at construction with a
 * kg suffix, and clears tempWeight.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class PlanWeightCancelListener implements android.view.View.OnClickListener {

   private final DoublePickerPopup dialog;
   final FoodPlanShowFragment fragment;
   private final String weight;

   PlanWeightCancelListener(FoodPlanShowFragment fragment2, DoublePickerPopup dialog2, String weight2) {
      fragment = fragment2;
      dialog = dialog2;
      weight = weight2;
   }

   public void onClick(View v) {
      dialog.dismiss();
      // userinfo keeps its weight, so only the label and the pending value change.
      fragment.text_pinfobasic_weight.setText(weight + "kg");
      fragment.tempWeight = null;
   }

}
