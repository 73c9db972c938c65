/*
 * Holds the views of one row for AlarmListAdapter2. The constructor sets only the owning adapter
 * and leaves every view field null until it is assigned.
 */
package com.he.chronicmanagement.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder2 {

	final AlarmListAdapter2 owner;

	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	TextView valueView;
	TextView unitView;
	ImageView badge;
	ViewGroup container;

	ItemViewHolder2(AlarmListAdapter2 owner) {
		this.owner = owner;
	}

}
