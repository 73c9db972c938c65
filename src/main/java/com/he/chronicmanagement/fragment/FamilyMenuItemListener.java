/*
 * Handles swipe-menu taps on the family list; only menu item 0 acts, deleting the swiped row.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.swipmenulistview.OnMenuItemClickListener;
import com.he.chronicmanagement.swipmenulistview.SwipeMenu;

class FamilyMenuItemListener implements OnMenuItemClickListener {
	final FamilyShowFragment fragment;

	FamilyMenuItemListener(FamilyShowFragment familyshowfragment) {
		fragment = familyshowfragment;
	}

	@Override
	public boolean onMenuItemClick(int i, SwipeMenu swipemenu, int j) {
		// Here j is the menu item index and i the row; deletion runs directly, without the
		// confirmation dialog used by the long-press path.
		switch (j) {
		case 0:
			fragment.deleteFamilyMember(i);
			break;
		}
		return false;
	}
}
