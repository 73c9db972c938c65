/*
 * Third-button handler that resets the fragment's forceFlag to 0 and cancels the dialog without
 * calling any save.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class FoodForceSaveCancelListener implements ThirdButtonListener {

   final FoodAddLogFragment fragment;

   FoodForceSaveCancelListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      fragment.forceFlag = 0;
      dialog.cancel();
   }
}
