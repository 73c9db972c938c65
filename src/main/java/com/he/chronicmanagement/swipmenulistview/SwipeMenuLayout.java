/*
 * Holds one list row and moves it to follow the finger. SwipeMenuListView passes a swiped row's
 * events to onSwipe, which sets scrollX within 0 and the menu width while the finger moves. On
 * release the row settles open or shut through a 250 ms ObjectAnimator on scrollX. open records
 * the state the row is heading to, so isOpen turns true or false when an animation starts, not
 * when it ends.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One list row: the adapter's view over its SwipeMenuView. The menu sits beside the row, past its
 * right edge (direction 1) or left edge (direction -1); swiping scrolls the row to reveal it.
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final int ANIMATION_MS = 250;

    private final View contentView;
    private final SwipeMenuView menuView;
    private final GestureDetector gestureDetector;
    private ObjectAnimator animator;
    // Set by SwipeGestureListener: a quick swipe toward the menu opens it even when short.
    boolean isFling;
    int minFling;
    int maxVelocityX;
    private boolean open = false;
    private boolean swipeEnable = true;
    private float downX;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        // Both values are converted once from dp to pixels for this screen, and maxVelocityX is
        // stored as a negative number.
        minFling = dp(15);
        maxVelocityX = -dp(500);
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private int direction() {
        // Read from the parent list on every call, so a later setSwipeDirection takes effect.
        // Outside a SwipeMenuListView the menu is on the right.
        return getParent() instanceof SwipeMenuListView
                ? ((SwipeMenuListView) getParent()).swipeDirection : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        // The row takes its height from the content. The menu is then measured with no width
        // limit, so it is as wide as its buttons, and its height is forced to match the row.
        setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec),
                contentView.getMeasuredHeight());
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth(), h = getMeasuredHeight(), mw = menuView.getMeasuredWidth();
        contentView.layout(0, 0, w, h);
        if (direction() == 1) {
            // The menu sits just past the right edge. With w 1080 and mw 360 it spans 1080 to
            // 1440, and scrollX 360 brings it into view at 720 to 1080.
            menuView.layout(w, 0, w + mw, h);
        } else {
            menuView.layout(-mw, 0, 0, h);
        }
    }

    public View getContentView() {
        return contentView;
    }

    void setPosition(int position) {
        menuView.setPosition(position);
    }

    boolean isSwipeEnable() {
        return swipeEnable;
    }

    void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isOpen() {
        return open;
    }

    /** Whether x (in the row's coordinates) falls on the revealed menu. */
    boolean isOnMenu(float x) {
        int mw = menuView.getWidth();
        // Example with width 1080 and mw 360: for direction 1, x from 720 on hits the menu; for
        // direction -1, x up to 360 does.
        return direction() == 1 ? x >= getWidth() - mw : x <= mw;
    }

    /** Takes the events of a horizontal swipe over this row; on release the menu opens or closes. */
    boolean onSwipe(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        int mw = menuView.getWidth();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            if (animator != null) {
                animator.cancel();
            }
            // Example for direction 1 with mw 360: closed, downX 900 and x 700 give 200. Already
            // open, downX 500 and x 600 give -100 + 360 = 260. The result is clamped to 0..mw and
            // the sign set by direction.
            float distance = (downX - ev.getX()) * direction() + (open ? mw : 0);
            setScrollX((int) Math.max(0, Math.min(mw, distance)) * direction());
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A fling opens the menu only for direction 1. Otherwise the row must have moved more
            // than half the menu width: with mw 360, a scrollX of 181 opens it and 180 shuts it.
            if ((isFling && direction() == 1) || Math.abs(getScrollX()) > mw / 2) {
                smoothOpenMenu();
            } else {
                smoothCloseMenu();
            }
            break;
        }
        return true;
    }

    public void smoothOpenMenu() {
        open = true;
        scrollSmoothlyTo(menuView.getWidth() * direction());
    }

    public void smoothCloseMenu() {
        open = false;
        scrollSmoothlyTo(0);
    }

    /** Shuts the menu at once, for a row that is bound again. */
    void closeMenu() {
        if (animator != null) {
            animator.cancel();
        }
        open = false;
        setScrollX(0);
    }

    private void scrollSmoothlyTo(int x) {
        // Any running animation is cancelled first so two animators never drive scrollX at once.
        // The fling flag set while swiping is read at release in onSwipe.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x);
        animator.setDuration(ANIMATION_MS);
        animator.start();
    }

}
