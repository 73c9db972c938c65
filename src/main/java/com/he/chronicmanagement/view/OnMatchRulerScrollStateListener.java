package com.he.chronicmanagement.view;

/**
 * The scroll state listener of HorizontalScrollViewForMatchRuler: FlingRunnable reports FLING on
 * each moving check and IDLE once the view stops.
 */
public interface OnMatchRulerScrollStateListener extends OnScrollStateListener {
}
