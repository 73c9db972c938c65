package com.he.chronicmanagement.view;

/**
 * Scroll states of HorizontalScrollViewForDialog: onTouchScroll while dragged, then SettleRunnable
 * reports FLING on each moving check and IDLE once the view stops.
 */
public interface OnScrollStateChangedListener {

	void onTouchScroll();

	void onScrollStateChanged(HorizontalScrollViewForDialog.ScrollType scrollState);

}
