/*
 * A horizontal scroll view that saves its scroll offset on each touch event. While the finger
 * moves, it tells a listener the state is TOUCH_SCROLL, and when the finger lifts it posts a
 * settle task to a handler. A move removes any settle task still waiting in the queue. The handler
 * and listener must be set before touches arrive, since onTouchEvent uses both without checks.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.he.chronicmanagement.util.LogUtils;

public class HorizontalScrollViewForRuler extends HorizontalScrollView {

	// 滑动状态定义
	public static enum ScrollType {

		IDLE, TOUCH_SCROLL, FLING

	}

	private Paint paint = null;
	private Context context;	
	/**
	 * Overwritten at the start of every touch event, before the superclass handles it.
	 */
	public int lastScrollX = 0;

	ScrollType scrollType = ScrollType.IDLE;
	Handler scrollHandler;

	OnScrollStateListener scrollStateListener;

	int scrollThreshold = 50;

	public HorizontalScrollViewForRuler(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public HorizontalScrollViewForRuler(Context context) {
		this(context, null, 0);
	}

	public HorizontalScrollViewForRuler(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		lastScrollX = this.getScrollX();
		switch (ev.getAction()) {
		// 当用户手指拿开屏幕时候说明滑动停止了，此时执行矫正动作。
		case MotionEvent.ACTION_UP:
			scrollHandler.post(settleRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollType = ScrollType.TOUCH_SCROLL;
			// The listener takes the enum from HorizontalScrollViewForMatchRuler, so the state is
			// mapped by constant name. Both enums declare the same three names, so valueOf always
			// finds a match.
			scrollStateListener.onScrollStateChanged(HorizontalScrollViewForMatchRuler.ScrollType.valueOf(scrollType.name()));
			scrollHandler.removeCallbacks(settleRunnable);
		default:
			break;
		}
		// Each event is still passed to HorizontalScrollView, so dragging and flinging behave as
		// usual.
		return super.onTouchEvent(ev);
	}

	@Override
	public void fling(int velocityX) {
		super.fling(velocityX);
		LogUtils.logMessage("velocityX = " + velocityX);
	}

	// 定义声明一个矫正任务Runnable
	private Runnable settleRunnable = new SettleRunnable(this);

	public void setHandler(Handler handler) {
		this.scrollHandler = handler;
	}

	public void setOnScrollStateChangedListener(OnScrollStateListener scrollListener) {
		this.scrollStateListener = scrollListener;
	}

}
