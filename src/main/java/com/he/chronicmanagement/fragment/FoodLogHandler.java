package com.he.chronicmanagement.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes after each loaded page: the pull-to-refresh spinner stops.
 */
class FoodLogHandler extends Handler {

   final FoodLogFragment fragment;

   FoodLogHandler(FoodLogFragment fragment2) {
      fragment = fragment2;
   }

   @Override
   public void handleMessage(Message msg) {
      if (msg.what == 1 && fragment.swipeRefreshLayout != null) {
         fragment.swipeRefreshLayout.setRefreshing(false);
      }
   }
}
