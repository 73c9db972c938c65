/*
 * Receives taps on weight log rows. The handler body is empty, so a tap does nothing here.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.adapter.OnWeightItemClickListener;

class WeightLogItemClickListener implements OnWeightItemClickListener {
    final WeightLogFragment fragment;

    WeightLogItemClickListener(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightItemClick(View view, int position) {
    }
}
