/*
 * First-button handler that calls the fragment's deleteFoodLog and then cancels the dialog.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

/**
 * 确认删除
 */
class FoodLogDeleteConfirmListener implements FirstButtonListener {

   final FoodAddLogFragment fragment;

   FoodLogDeleteConfirmListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onButtonClick(DialogInterface dialog, int which) {
      fragment.deleteFoodLog();
      dialog.cancel();
   }
}
