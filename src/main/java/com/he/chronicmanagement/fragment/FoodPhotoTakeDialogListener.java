/*
 * First-button handler that calls the fragment's takePhoto and then cancels the dialog.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class FoodPhotoTakeDialogListener implements FirstButtonListener {
   final FoodAddLogFragment fragment;

   FoodPhotoTakeDialogListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      fragment.takePhoto();
      dialog.cancel();
   }
}
