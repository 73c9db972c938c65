/*
 * A ViewPager whose swiping can be switched off. While scanScroll is false, which is the default,
 * it neither intercepts nor handles touches, so pages change only through setCurrentItem.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {
	
	private boolean scanScroll = false;
	
	public IndexViewPager(Context context) {
		super(context);
	}
	
	public IndexViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public void setScanScroll(boolean isCanScroll){
		this.scanScroll = isCanScroll;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scanScroll){
			return super.onTouchEvent(ev);
		}
		
		return false;
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scanScroll){
			return super.onInterceptTouchEvent(ev);
		}
		
		// Returning false leaves the gesture with child views instead of letting the pager take it
		// over.
		return false;
	}

}
