/*
 * Second-button handler that calls the fragment's getPhotoPicture and then cancels the dialog.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.SecondButtonListener;

class FoodPhotoPickDialogListener implements SecondButtonListener {
   final FoodAddLogFragment fragment;

   FoodPhotoPickDialogListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      fragment.getPhotoPicture();
      dialog.cancel();
   }

}
