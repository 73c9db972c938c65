/*
 * Tracks how the user is scrolling a horizontal scroll view. Every touch event first stores the
 * current horizontal offset in lastScrollX. A move sets the state to TOUCH_SCROLL and calls the
 * listener, and lifting the finger posts settleRunnable to the supplied Handler. The handler and
 * listener must both be set before the first move or lift, because onTouchEvent uses them
 * directly. The event is always passed on, so normal scrolling still happens.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewForDialog extends HorizontalScrollView {

	/**  
	 * HorizontalScrollView滑动的三种状态
	 */
	 enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }
	
	private Paint paint = null;
	public int lastScrollX = 0;
	Handler handler;
	
	/** 记录当前滚动的状态 */
    ScrollType scrollState = ScrollType.IDLE;
    /** 滚动判定的临界值（新旧坐标差值）*/
	int scrollThreshold = 50;
	
	/** 滚动状态监听 */
	OnScrollStateChangedListener scrollStateListener;
	
	private Context context;
	
	public HorizontalScrollViewForDialog(Context context) {
		this(context, null);
	}

	public HorizontalScrollViewForDialog(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalScrollViewForDialog(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// 记录当前的 X 滚动位置
    	this.lastScrollX = this.getScrollX();
    	
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			scrollState = ScrollType.TOUCH_SCROLL;
            scrollStateListener.onTouchScroll();
            // Cancelling here stops a settle task queued by an earlier lift from running while the
            // finger is still dragging; it is queued again only on ACTION_UP.
            handler.removeCallbacks(settleRunnable);
			break;
		case MotionEvent.ACTION_UP:
			handler.post(settleRunnable);
			break;
		}
		return super.onTouchEvent(ev);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    
    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
    	this.scrollStateListener = listener;
    }
    
    private Runnable settleRunnable = new SettleRunnable(this);
	
}
