/*
 * Caches the name TextView of a family list row and attaches itself to the row view as its tag.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.TextView;

import com.he.chronicmanagement.R;

class FamilyViewHolder {
	final FamilyShowFragment.AppAdapter adapter;
	TextView nameText;

	public FamilyViewHolder(FamilyShowFragment.AppAdapter appAdapter, View view) {
		adapter = appAdapter;
		nameText = (TextView) view.findViewById(R.id.tx_familyMember_name);
		// Tagging the view lets the adapter fetch this holder again when the row view is recycled.
		view.setTag(this);
	}
}
