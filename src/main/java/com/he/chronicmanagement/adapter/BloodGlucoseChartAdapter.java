/*
 * Pager adapter serving one line-chart panel per page. Each page's view is taken from its panel
 * and added to the container when instantiated, then removed when destroyed.
 */
package com.he.chronicmanagement.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.he.chronicmanagement.view.LineChartPanel;

public class BloodGlucoseChartAdapter extends PagerAdapter {
	private SparseArray<LineChartPanel> views;
	
	public BloodGlucoseChartAdapter(SparseArray<LineChartPanel> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions map straight to SparseArray keys, so the array needs keys 0 to size-1 without
		// gaps; a missing key returns null here.
		View view = views.get(position).getView();
		container.addView(view);
		return view;
	}
	
}
