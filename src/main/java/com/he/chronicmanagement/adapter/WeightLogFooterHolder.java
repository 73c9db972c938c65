/*
 * Footer row holder for WeightLogAdapter that keeps only the item view and the owning adapter.
 */
package com.he.chronicmanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WeightLogFooterHolder extends RecyclerView.ViewHolder {
    final WeightLogAdapter adapter;

    public WeightLogFooterHolder(WeightLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
