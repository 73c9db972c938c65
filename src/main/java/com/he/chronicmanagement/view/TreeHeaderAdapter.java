package com.he.chronicmanagement.view;

import android.view.View;

/**
 * The ExpandableListAdapter of an IphoneTreeView also implements this, so the view can pin the
 * current group's header at the top.
 */
public interface TreeHeaderAdapter {

	/** 0: no header, 1: header pinned at the top, 2: header pushed up by the next group */
	int getTreeHeaderState(int groupPosition, int childPosition);

	void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha);

	/** status 1: the group is now expanded, 0: collapsed */
	void onHeadViewClick(int groupPosition, int status);

	int getHeadViewClickStatus(int groupPosition);

}
