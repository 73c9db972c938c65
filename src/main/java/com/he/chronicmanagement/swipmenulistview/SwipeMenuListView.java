/*
 * Takes each touch gesture before the ListView sees it. On down, dispatchTouchEvent finds the
 * touched row and any row left open, and closes the open one if the touch falls anywhere but on
 * its menu. On move, it decides once per gesture, using the touch slop, between a sideways swipe
 * and a vertical scroll. A swipe cancels the list's own handling and sends the rest of the gesture
 * to the row's onSwipe. setAdapter wraps every adapter in a SwipeMenuAdapter built with this list.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows reveal a menu when swiped sideways (direction 1: swipe left, menu on the
 * right; -1: swipe right). One row is open at a time; a touch elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {

    /**
     * TOUCH_SWALLOW marks a gesture that only closed a menu: every later event of it is eaten
     * until the next down resets the state.
     */
    private static final int TOUCH_NONE = 0, TOUCH_SWIPE = 1, TOUCH_SCROLL = 2, TOUCH_SWALLOW = 3;

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;
    SwipeMenuLayout touchView;
    /**
     * Read by SwipeMenuLayout.direction on each layout and swipe.
     */
    int swipeDirection = 1;
    private OnSwipeStateListener onSwipeListener;
    private OnSwipeOpenCloseListener onMenuStateChangeListener;
    private final int touchSlop;
    private float downX, downY;
    private int touchPosition;
    private int touchState = TOUCH_NONE;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapter(this, getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    public void setOnSwipeListener(OnSwipeStateListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnMenuStateChangeListener(OnSwipeOpenCloseListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            touchState = TOUCH_NONE;
            // pointToPosition gives -1 when no row is under the finger. getChildAt then returns
            // null for the out-of-range index, so touchView ends up null.
            touchPosition = pointToPosition((int) downX, (int) downY);
            View row = getChildAt(touchPosition - getFirstVisiblePosition());
            // The open row is taken before touchView is replaced, or it could no longer be closed.
            SwipeMenuLayout openView = touchView != null && touchView.isOpen() ? touchView : null;
            touchView = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
            // A touch on the open row's own menu passes through so its buttons get the tap. row is
            // non-null there, since it equals openView.
            if (openView != null && !(openView == touchView && openView.isOnMenu(downX - row.getLeft()))) {
                // a touch beside the open menu only closes it
                openView.smoothCloseMenu();
                notifyOpenClose(openView);
                touchState = TOUCH_SWALLOW;
                return true;
            }
            if (touchView != null) {
                touchView.onSwipe(ev);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchState == TOUCH_NONE && touchView != null && touchView.isSwipeEnable()) {
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Example with touchSlop 16: dx 20 and dy 5 start a swipe, while dx 10 and dy 20
                // mark a scroll. Once the state leaves TOUCH_NONE, the choice holds for the rest
                // of the gesture.
                if (dx > touchSlop && dx > dy) {
                    touchState = TOUCH_SWIPE;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeStart(touchPosition);
                    }
                    // the row and the list drop the gesture: no click, no scroll
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                } else if (dy > touchSlop) {
                    touchState = TOUCH_SCROLL;
                }
            }
            if (touchState == TOUCH_SWIPE) {
                touchView.onSwipe(ev);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // onSwipe decides open or shut first, so notifyOpenClose reports the row's new state.
            if (touchState == TOUCH_SWIPE) {
                touchView.onSwipe(ev);
                if (onSwipeListener != null) {
                    onSwipeListener.onSwipeEnd(touchPosition);
                }
                notifyOpenClose(touchView);
                touchState = TOUCH_NONE;
                return true;
            }
            break;
        }
        // Gestures that were never a swipe reach the ListView as usual, so taps and scrolls keep
        // working.
        return touchState == TOUCH_SWALLOW || super.dispatchTouchEvent(ev);
    }

    private void notifyOpenClose(SwipeMenuLayout view) {
        if (onMenuStateChangeListener != null) {
            // The closed row may not be the one under the finger, so its position comes from the
            // view and not from touchPosition.
            int position = getPositionForView(view);
            if (view.isOpen()) {
                onMenuStateChangeListener.onOpen(position);
            } else {
                onMenuStateChangeListener.onClose(position);
            }
        }
    }

}
