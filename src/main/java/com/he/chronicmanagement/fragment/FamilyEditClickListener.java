/*
 * Opens the family member editor for the row position captured when the listener was attached to
 * the row's view.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class FamilyEditClickListener implements OnClickListener {
	private final int position;
	final FamilyShowFragment.AppAdapter adapter;

	FamilyEditClickListener(FamilyShowFragment.AppAdapter appAdapter, int i) {
		adapter = appAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.editFamilyMember(position);
	}
}
