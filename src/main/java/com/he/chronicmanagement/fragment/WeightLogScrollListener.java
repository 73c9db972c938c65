package com.he.chronicmanagement.fragment;

import android.support.v7.widget.RecyclerView;

class WeightLogScrollListener extends RecyclerView.OnScrollListener {
    final WeightLogFragment fragment;

    WeightLogScrollListener(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The next page loads only when scrolling stops with the last item visible and no page is on
        // its way; quaryPage is raised before the request.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.threadFlag) {
            if (fragment.lastVisibleItem + 1 == fragment.mAdapter.getItemCount()) {
                fragment.quaryPage = fragment.quaryPage + 1;
                fragment.getWeight(fragment.quaryPage);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Updated on every scroll so the idle check sees the current last position.
        fragment.lastVisibleItem = fragment.mLayoutManager.findLastVisibleItemPosition();
    }
}
