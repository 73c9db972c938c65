/*
 * On pull-to-refresh, goes back to page 1, asks the fragment for that page, and resets the adapter
 * when one exists.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FoodLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

   final FoodLogFragment fragment;

   FoodLogRefreshListener(FoodLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onRefresh() {
      fragment.quaryPage = 1;
      fragment.getFood(fragment.quaryPage);
      if (fragment.mAdapter != null) {
         fragment.mAdapter.reset();
      }
   }

}
