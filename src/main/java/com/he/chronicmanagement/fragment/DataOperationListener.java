/*
 * On confirmation, stores a date integer from DateTimeUtils.getDateIntDaysAgo. Mode 0 saves it as
 * bgRank with an argument of -7; any other mode saves it as spRank with an argument of -1.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.OnConfirmListener;

class DataOperationListener implements OnConfirmListener {

	final LogFragment fragment;
	private final int mode;

	DataOperationListener(LogFragment fragment2, int mode) {
		fragment = fragment2;
		this.mode = mode;
	}

	@Override
	public void onConfirm() {
		if (mode == 0) {
			int bgRank = DateTimeUtils.getDateIntDaysAgo(-7);
			PreferenceUtils.saveBgRank(fragment.getActivity(), bgRank);
		} else {
			int spRank = DateTimeUtils.getDateIntDaysAgo(-1);
			PreferenceUtils.saveSpRank(fragment.getActivity(), spRank);
		}
	}
}
