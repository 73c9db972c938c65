/*
 * Third-button handler that just cancels the dialog, leaving the food log and the fragment
 * untouched.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class FoodLogDeleteCancelListener implements ThirdButtonListener {

   final FoodAddLogFragment fragment;

   FoodLogDeleteCancelListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
