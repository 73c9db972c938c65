/*
 * Footer row holder for FoodLogAdapter that only wraps the item view and keeps the owning adapter.
 */
package com.he.chronicmanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FoodLogFooterHolder extends RecyclerView.ViewHolder {
    final FoodLogAdapter foodLogAdapter;

    public FoodLogFooterHolder(FoodLogAdapter adapter, View view) {
        super(view);
        foodLogAdapter = adapter;
    }
}
