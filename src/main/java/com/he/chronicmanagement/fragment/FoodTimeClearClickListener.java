/*
 * Closes the single picker popup and sets tempTime to null, so the confirm listener's null check
 * leaves the meal time unchanged.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.view.SinglePickerPopup;

class FoodTimeClearClickListener implements android.view.View.OnClickListener {

   private final SinglePickerPopup dialog;
   final FoodAddLogFragment fragment;

   FoodTimeClearClickListener(FoodAddLogFragment fragment2, SinglePickerPopup dialog2) {
      fragment = fragment2;
      dialog = dialog2;
   }

   public void onClick(View v) {
      dialog.dismiss();
      fragment.tempTime = null;
   }

}
