/*
 * Builds one TextView button per SwipeMenuItem, in list order, inside a horizontal LinearLayout.
 * Each button's id is its item index, so onClick can report which button was tapped. The adapter
 * sets the row position on every bind, so the listener can read the current row from this view.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of menu buttons behind a list row: one button per SwipeMenuItem, of the item's width,
 * with its title and background. A tap reports the row position and the button index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private final SwipeMenu menu;
    private final OnMenuItemSelectListener listener;
    private int position;

    public SwipeMenuView(SwipeMenu menu, OnMenuItemSelectListener listener) {
        super(menu.getContext());
        this.menu = menu;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            // The id doubles as the item index that onClick passes to the listener, starting at 0.
            button.setId(i);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(0xFFFFFFFF);
            button.setTextSize(16);
            button.setBackgroundDrawable(item.getBackground());
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setOnClickListener(this);
            // The width comes straight from the item, as given to LayoutParams, and the height
            // fills the row.
            addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The view itself is passed so the listener can read getPosition for the row that was
            // tapped.
            listener.onMenuItemSelect(this, menu, v.getId());
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
