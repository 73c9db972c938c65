package com.he.chronicmanagement.fragment;

import android.support.v7.widget.RecyclerView;

class FoodLogScrollListener extends RecyclerView.OnScrollListener {

   final FoodLogFragment fragment;

   FoodLogScrollListener(FoodLogFragment fragment2) {
      fragment = fragment2;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Loads the next page only once scrolling stops with the last item visible and no page is on its way.
      if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.threadFlag && (
            fragment.lastVisibleItem + 1) == fragment.mAdapter.getItemCount()) {
         fragment.quaryPage = fragment.quaryPage + 1;
         fragment.getFood(fragment.quaryPage);
      }
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Updated on every scroll so the idle check sees the final position.
      fragment.lastVisibleItem = fragment.mLayoutManager.findLastVisibleItemPosition();
   }

}
