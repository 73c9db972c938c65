/*
 * Opens the delete confirmation dialog for the family row whose position was captured when the
 * listener was attached.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnLongClickListener;

class FamilyDeleteLongClickListener implements OnLongClickListener {
	private final int position;
	final FamilyShowFragment.AppAdapter adapter;

	 FamilyDeleteLongClickListener(FamilyShowFragment.AppAdapter appAdapter, int i)
	{
		adapter = appAdapter;
	    position = i;
	}

	@Override
	public boolean onLongClick(View view)
	{
		adapter.fragment.showDeleteDialog(position);
	    // Returning true consumes the long press, so the row's normal click does not also fire.
	    return true;
	}
}
