/*
 * Polls the scroll view every 10 ms while its scroll offset keeps changing, calling checkPosition
 * on each pass and once more when it stops moving.
 */
package com.he.chronicmanagement.fragment;

import android.os.Handler;
import android.os.Message;

class PlanScrollHandler extends Handler {

   final FoodPlanShowFragment fragment;

   PlanScrollHandler(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void handleMessage(Message msg) {
      int scrollY = fragment.scrollView.getScrollY();
      if (fragment.lastScrollY != scrollY) {
         fragment.checkPosition();
         fragment.lastScrollY = scrollY;
         fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(), 10L);
      } else {
         fragment.checkPosition();
      }
   }
}
