/*
 * Commits the height built up in tempHeight to userinfo and the cm label, using 170.0 when
 * tempHeight is an empty string, then closes the picker.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.DoublePickerPopup;

class PlanHeightConfirmListener implements android.view.View.OnClickListener {

   private final DoublePickerPopup dialog;
   final FoodPlanShowFragment fragment;

   PlanHeightConfirmListener(FoodPlanShowFragment fragment2, DoublePickerPopup dialog2) {
      fragment = fragment2;
      dialog = dialog2;
   }

   public void onClick(View v) {
      if (!"".equals(fragment.tempHeight)) {
         // tempHeight must parse as a float, such as "172.5" from wheel values 172 and 5.
         fragment.userinfo.setHeight(Float.parseFloat(fragment.tempHeight));
         fragment.text_pinfobasic_height.setText(fragment.tempHeight + "cm");
      } else {
         fragment.userinfo.setHeight(Float.parseFloat("170.0"));
         fragment.text_pinfobasic_height.setText("170.0" + "cm");
      }
      dialog.dismiss();
   }
}
