/*
 * Callbacks with the row position when a swipe menu opens or closes.
 */
package com.he.chronicmanagement.swipmenulistview;

public interface OnSwipeOpenCloseListener {

    void onOpen(int position);

    void onClose(int position);

}
