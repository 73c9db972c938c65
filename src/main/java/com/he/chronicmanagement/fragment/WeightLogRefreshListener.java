/*
 * Pull-to-refresh resets the page counter to 1 and requests that page through the fragment's
 * getWeight.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WeightLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WeightLogFragment fragment;

    WeightLogRefreshListener(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.quaryPage = 1;
        fragment.getWeight(fragment.quaryPage);
    }
}
