/*
 * Gesture callbacks that keep the shared isFling flag of a SwipeMenuLayout. The flag is cleared on
 * each down and set when a fling travels farther than minFling horizontally with velocityX below
 * maxVelocityX.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeMenuLayout layout;

    SwipeGestureListener(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.isFling = false;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // velocityX is signed, so a leftward fling always passes the speed test.
        if (Math.abs(e1.getX() - e2.getX()) > layout.minFling
                && velocityX < layout.maxVelocityX) {
            layout.isFling = true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

}
