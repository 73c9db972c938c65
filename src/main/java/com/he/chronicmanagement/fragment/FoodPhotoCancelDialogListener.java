/*
 * Third-button handler that cancels the dialog and calls nothing on the fragment.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class FoodPhotoCancelDialogListener implements ThirdButtonListener {

   final FoodAddLogFragment fragment;

   FoodPhotoCancelDialogListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
