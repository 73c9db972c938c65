/*
 * Caches the views of one screening row, so ScreeningAdapter.getView can rebind a recycled row
 * without looking its views up again. The holder is stored as the row's tag and is also handed to
 * ImagePageChangeListener for the indicators.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

class ScreeningViewHolder {
	final ScreeningAdapter adapter;

	ViewPager viewPager;
	TextView nameView;
	TextView reqTimeView;
	TextView usernameView;
	TextView telephoneView;
	TextView statusNameView;
	TextView operatorTimeView;
	TextView describeView;
	TextView diagnoseView;
	TextView cureProjectView;
	ImageView leftIndicator;
	ImageView rightIndicator;

	ScreeningViewHolder(ScreeningAdapter adapter) {
		this.adapter = adapter;
	}
}
