/*
 * Delete-icon handler: removes the captured position from the adapter's list, reports the
 * shortened list to dataListener, then refreshes the ListView.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

class FoodLogDeleteClickListener implements View.OnClickListener {
    final FoodLogAdapter2 adapter;
    private final int position;

    FoodLogDeleteClickListener(FoodLogAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.medicineList.remove(position);
        adapter.dataListener.onListChanged(adapter.medicineList);
        adapter.notifyDataSetChanged();
    }
}
