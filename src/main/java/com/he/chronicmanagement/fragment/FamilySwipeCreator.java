/*
 * Creates the swipe menu for the family list; onMenuCreate adds no items to the menu it is given.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.swipmenulistview.SwipeMenu;
import com.he.chronicmanagement.swipmenulistview.SwipeMenuCreator;

class FamilySwipeCreator implements SwipeMenuCreator {
	final FamilyShowFragment fragment;

	@Override
	public void onMenuCreate(SwipeMenu swipemenu) {
	}

	FamilySwipeCreator(FamilyShowFragment familyshowfragment) {
		fragment = familyshowfragment;
	}
}
