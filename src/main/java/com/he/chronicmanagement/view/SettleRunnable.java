/*
 * One class serves both scroll view types: each constructor sets one field and leaves the other
 * null, and run branches on which is set. It reads and writes the view's lastScrollX, state and
 * listener directly, so lastScrollX must hold the position from the previous check when the first
 * run fires.
 */
package com.he.chronicmanagement.view;

/**
 * Runs after ACTION_UP: checks the scroll position every scrollThreshold ms through the view's
 * handler, reports FLING while the view moves and IDLE once two checks match, then stops
 * reposting.
 */
class SettleRunnable implements Runnable {

	private final HorizontalScrollViewForDialog dialogView;
	private final HorizontalScrollViewForRuler rulerView;

	SettleRunnable(HorizontalScrollViewForDialog view) {
		dialogView = view;
		rulerView = null;
	}

	SettleRunnable(HorizontalScrollViewForRuler view) {
		dialogView = null;
		rulerView = view;
	}

	@Override
	public void run() {
		if (dialogView != null) {
			HorizontalScrollViewForDialog view = dialogView;
			boolean idle = view.getScrollX() == view.lastScrollX;
			view.scrollState = idle ? HorizontalScrollViewForDialog.ScrollType.IDLE
					: HorizontalScrollViewForDialog.ScrollType.FLING;
			if (view.scrollStateListener != null) {
				view.scrollStateListener.onScrollStateChanged(view.scrollState);
			}
			// The position is recorded after reporting, so the next check compares against this
			// one.
			view.lastScrollX = view.getScrollX();
			// Once idle it is not reposted, so a later gesture has to post it again.
			if (!idle) {
				view.handler.postDelayed(this, view.scrollThreshold);
			}
		} else {
			HorizontalScrollViewForRuler view = rulerView;
			boolean idle = view.getScrollX() == view.lastScrollX;
			view.scrollType = idle ? HorizontalScrollViewForRuler.ScrollType.IDLE
					: HorizontalScrollViewForRuler.ScrollType.FLING;
			if (view.scrollStateListener != null) {
				// The conversion goes by constant name, so every ruler ScrollType name must also
				// exist in HorizontalScrollViewForMatchRuler.ScrollType, or valueOf throws
				// IllegalArgumentException.
				view.scrollStateListener.onScrollStateChanged(
						HorizontalScrollViewForMatchRuler.ScrollType.valueOf(view.scrollType.name()));
			}
			view.lastScrollX = view.getScrollX();
			if (!idle) {
				view.scrollHandler.postDelayed(this, view.scrollThreshold);
			}
		}
	}

}
