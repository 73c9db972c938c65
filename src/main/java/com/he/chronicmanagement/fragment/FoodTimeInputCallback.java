/*
 * Stores each value the picker reports as the fragment's tempTime, for the confirm or clear
 * listener to apply or discard.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class FoodTimeInputCallback implements OnSelectListener {

   final FoodAddLogFragment fragment;

   FoodTimeInputCallback(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onSelect(String result) {
      fragment.tempTime = result;
   }
}
