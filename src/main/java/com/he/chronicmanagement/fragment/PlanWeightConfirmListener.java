/*
 * Commits tempWeight to userinfo and the kg label, using 70.0 when tempWeight is an empty string,
 * then closes the picker.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class PlanWeightConfirmListener implements android.view.View.OnClickListener {

   private final DoublePickerPopup dialog;
   final FoodPlanShowFragment fragment;

   PlanWeightConfirmListener(FoodPlanShowFragment fragment2, DoublePickerPopup dialog2) {
      fragment = fragment2;
      dialog = dialog2;
   }

   public void onClick(View v) {
      if (!"".equals(fragment.tempWeight)) {
         // tempWeight must parse as a float, such as "65.5"; a non-numeric string throws here,
         // before the dialog is dismissed.
         fragment.userinfo.setWeight(Float.parseFloat(fragment.tempWeight));
         fragment.text_pinfobasic_weight.setText(fragment.tempWeight + "kg");
      } else {
         fragment.userinfo.setWeight(Float.parseFloat("70.0"));
         fragment.text_pinfobasic_weight.setText("70.0" + "kg");
      }
      dialog.dismiss();
   }
}
