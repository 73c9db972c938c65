/*
 * Notified by FlingRunnable when the ruler's scroll state becomes IDLE or FLING.
 */
package com.he.chronicmanagement.view;

public interface OnScrollStateListener {
	public void onScrollStateChanged(HorizontalScrollViewForMatchRuler.ScrollType scrollState);
}
