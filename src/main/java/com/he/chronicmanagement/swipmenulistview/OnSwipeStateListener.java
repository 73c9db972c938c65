/*
 * Callbacks with the row position when a swipe gesture starts and ends.
 */
package com.he.chronicmanagement.swipmenulistview;

public interface OnSwipeStateListener {

    public void onSwipeStart(int position);

    public void onSwipeEnd(int position);

}
