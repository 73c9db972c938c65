/*
 * Holder for one past weight record row of WeightLogAdapter that caches the row container and its
 * two text views.
 */
package com.he.chronicmanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;

class WeightLogRecordHolder extends RecyclerView.ViewHolder {
    final WeightLogAdapter adapter;
    RelativeLayout itemContainer;
    TextView primaryText;
    TextView secondaryText;

    public WeightLogRecordHolder(WeightLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemContainer = (RelativeLayout) view.findViewById(R.id.item_weight_log_record);
        primaryText = (TextView) view.findViewById(R.id.weight_item_title);
        secondaryText = (TextView) view.findViewById(R.id.weight_item_subtitle);
    }

    /**
     * Both setters ignore null, so a recycled row keeps its old text unless the caller passes a
     * non-null string.
     */
    public void setPrimaryText(String primary) {
        if (primary != null) {
            primaryText.setText(primary);
        }
    }

    public void setSecondaryText(String secondary) {
        if (secondary != null) {
            secondaryText.setText(secondary);
        }
    }
}
