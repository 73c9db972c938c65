/*
 * Keeps a screening row's two indicators in step with its two-image ViewPager: page 0 selects the
 * left indicator and page 1 the right one. Any other position leaves both unchanged, and scroll
 * events are ignored.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ScreeningAdapter adapter;
	private final ScreeningViewHolder holder;
	ImagePageChangeListener(ScreeningAdapter adapter, ScreeningViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			holder.leftIndicator.setSelected(true);
			holder.rightIndicator.setSelected(false);
			break;
		case 1:
			holder.leftIndicator.setSelected(false);
			holder.rightIndicator.setSelected(true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
