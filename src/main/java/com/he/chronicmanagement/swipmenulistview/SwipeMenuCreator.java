package com.he.chronicmanagement.swipmenulistview;

/**
 * Fills the menu of each new row; set on the list with SwipeMenuListView.setMenuCreator.
 */
public interface SwipeMenuCreator {

    void onMenuCreate(SwipeMenu menu);

}
