/*
 * RecyclerView row holder for FoodLogAdapter that looks up the title, subtitle, detail and icon
 * views once, so binding only sets text. Each text setter ignores null, which leaves the view's
 * current text in place.
 */
package com.he.chronicmanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.he.chronicmanagement.R;

class FoodDetailHolder extends RecyclerView.ViewHolder {
    final FoodLogAdapter foodLogAdapter;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    ImageView iconView;

    public FoodDetailHolder(FoodLogAdapter adapter, View view) {
        super(view);
        foodLogAdapter = adapter;
        titleView = (TextView) view.findViewById(R.id.item_title);
        subtitleView = (TextView) view.findViewById(R.id.item_subtitle);
        detailView = (TextView) view.findViewById(R.id.item_detail);
        iconView = (ImageView) view.findViewById(R.id.item_icon);
    }

    /**
     * A null title keeps whatever a recycled row last showed, so a caller that passes null on
     * rebind sees the previous row's title.
     */
    public void setTitleText(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setSubtitleText(String subtitle) {
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        }
    }

    public void setDetailText(String detail) {
        if (detail != null) {
            detailView.setText(detail);
        }
    }
}
