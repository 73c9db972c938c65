/*
 * When tempTime is set, stores its CodeDict meal code in the food log and shows it in the time
 * label; the popup closes either way.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class FoodTimeConfirmClickListener implements android.view.View.OnClickListener {

   private final SinglePickerPopup dialog;
   final FoodAddLogFragment fragment;

   FoodTimeConfirmClickListener(FoodAddLogFragment fragment2, SinglePickerPopup dialog2) {
      fragment = fragment2;
      dialog = dialog2;
   }

   public void onClick(View v) {
      // A null tempTime, nothing picked or cleared, keeps the previous meal time.
      if (fragment.tempTime != null) {
         fragment.mFoodLogInfo.setTime_food(
               String.valueOf(CodeDict.getMealCode(fragment.tempTime)));
         fragment.tx_addFoodLog_time.setText(fragment.tempTime);
      }
      dialog.dismiss();
   }
}
