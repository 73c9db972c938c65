/*
 * Reports a tapped menu item by row position; returning true keeps the menu open.
 */
package com.he.chronicmanagement.swipmenulistview;

public interface OnMenuItemClickListener {

	public boolean onMenuItemClick(int position, SwipeMenu menu, int index);

}
