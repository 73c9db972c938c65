/*
 * Pages through a list of ready-made ImageViews supplied by ScreeningAdapter. Each page object is
 * the ImageView itself: it is added to the container when instantiated and removed when destroyed,
 * so isViewFromObject compares by identity.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
	final ScreeningFragment fragment;
	private List<ImageView> images = new ArrayList<ImageView>();

	ImagePagerAdapter(ScreeningFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The list is kept by reference, not copied. getCount follows its size, which is two for each
	 * screening row.
	 */
	public void setImages(List<ImageView> list) {
		this.images = list;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images.get(position));
		return images.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}
}
