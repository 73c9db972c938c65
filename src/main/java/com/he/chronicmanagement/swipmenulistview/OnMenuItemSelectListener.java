/*
 * Reports a menu item chosen in a SwipeMenuView, with its menu and index.
 */
package com.he.chronicmanagement.swipmenulistview;

public interface OnMenuItemSelectListener {

	void onMenuItemSelect(SwipeMenuView view,
			SwipeMenu menu, int index);

}
