/*
 * Adapter that routes BaseSwipeAdapter's menu hooks to the owning SwipeMenuListView. Menus are
 * filled by its menuCreator when one is set, and item selections go to its onMenuItemClickListener
 * with the row position.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.content.Context;
import android.widget.ListAdapter;

class SwipeMenuAdapter extends BaseSwipeAdapter {

    final SwipeMenuListView view;

    SwipeMenuAdapter(SwipeMenuListView view, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.view = view;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        if (view.menuCreator != null) {
            view.menuCreator.onMenuCreate(menu);
        }
    }

    @Override
    public void onMenuItemSelect(SwipeMenuView view, SwipeMenu menu,
                                 int index) {
        // The parameter view shadows the field, so this.view is the list. With no click listener,
        // flag stays false and the touched menu closes.
        boolean flag = false;
        if (this.view.onMenuItemClickListener != null) {
            flag = this.view.onMenuItemClickListener.onMenuItemClick(view.getPosition(),
                    menu, index);
        }
        // close the open menu unless the click listener handled the item
        if (this.view.touchView != null && !flag) {
            this.view.touchView.smoothCloseMenu();
        }
    }

}
