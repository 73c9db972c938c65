/*
 * Polling task for a HorizontalScrollViewForMatchRuler that shares its lastScrollX, scrollType and
 * handler. Each run compares the current scroll offset with the last recorded one: if unchanged it
 * reports IDLE and stops, otherwise it reports FLING, records the offset and reposts itself after
 * scrollThreshold milliseconds.
 */
package com.he.chronicmanagement.view;

import com.he.chronicmanagement.util.LogUtils;

class FlingRunnable implements Runnable {

	final HorizontalScrollViewForMatchRuler ruler;

	FlingRunnable(HorizontalScrollViewForMatchRuler ruler) {
		this.ruler = ruler;
	}

	@Override
	public void run() {

		// Cuts the fling with fling(0) once past stopFlingFlag sixths of the width, e.g. flag 3 on
		// a 600 px view gives 300 px.
		if (ruler.stopFlingFlag != 0
				&& ruler.lastScrollX > ruler.stopFlingFlag * ruler.getWidth() / 6) {
			ruler.fling(0);
		}
		final int currentX = ruler.getScrollX();
		if (currentX == ruler.lastScrollX) {
			LogUtils.logMessage("停止滚动   currentX = " + ruler.lastScrollX);
			ruler.scrollType = HorizontalScrollViewForMatchRuler.ScrollType.IDLE;

			if (ruler.scrollStateListener != null) {
				ruler.scrollStateListener.onScrollStateChanged(ruler.scrollType);
			}
			ruler.scrollHandler.removeCallbacks(this);
		} else {
			LogUtils.logMessage("Fling");
			ruler.scrollType = HorizontalScrollViewForMatchRuler.ScrollType.FLING;
			if (ruler.scrollStateListener != null) {
				ruler.scrollStateListener.onScrollStateChanged(ruler.scrollType);
			}
			ruler.lastScrollX = ruler.getScrollX();
			ruler.scrollHandler.postDelayed(this, ruler.scrollThreshold);
		}
	}

}
