/*
 * First-button handler that sets forceFlag to 1 before calling saveFood2Net, so the flag is
 * already 1 whenever that save runs, then cancels the dialog.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class FoodForceSaveConfirmListener implements FirstButtonListener {

   final FoodAddLogFragment fragment;

   FoodForceSaveConfirmListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      fragment.forceFlag = 1;
      fragment.saveFood2Net();
      dialog.cancel();
   }
}
