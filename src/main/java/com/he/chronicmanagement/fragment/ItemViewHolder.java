/*
 * Caches the views of one AlarmListAdapter row: a container, four text views and two images.
 */
package com.he.chronicmanagement.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final AlarmListAdapter owner;
	ViewGroup container;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView statusView;
	ImageView leftImage;
	ImageView rightImage;

	ItemViewHolder(AlarmListAdapter owner) {
		this.owner = owner;
	}
}
