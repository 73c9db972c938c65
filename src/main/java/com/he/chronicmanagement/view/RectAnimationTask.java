/*
 * Background task that grows a rectangle outward from the edges given to setRect, which must be
 * called before execution, toward DragImageView's bound fields. It posts each new frame to the UI
 * thread every 10 ms until counter passes limit.
 */
package com.he.chronicmanagement.view;

import android.os.AsyncTask;

class RectAnimationTask extends AsyncTask<Void, Integer, Void> {

	/**矩形的四边*/
	private int left;
	private int top;
	private int right;
	private int bottom;
	/**通过此速度因子调整动画速度*/
	private float speedFactor = 8;

	/** 矩形框移动计数变量 */
	private int counter;
	/**矩形横竖达到此值停止*/
	private int limit;
	/**每一步水平移动的像素*/
	private float stepX;
	/**每一步竖直移动的像素*/
	private float stepY;
	/**每一步在水平和竖直方向移动的比例*/
	private float ratio;
	/**矩形两组对边之间的距离*/
	private int distance;
	final DragImageView view;
	
	public void setRect(int left, int top, int right, int bottom){
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	/**
	 * ratio is distance over counter, so counter must be nonzero; stepX is 8 px and stepY is 8 ×
	 * ratio, e.g. distance 50 and counter 100 give stepY 4.
	 */
	RectAnimationTask(DragImageView view, int limit, int counter, int distance){
		this.view = view;
		this.limit = limit;
		this.counter = counter;
		this.distance = distance;
		ratio = (float)this.distance / this.counter;
		stepX = speedFactor;
		stepY = ratio * speedFactor;
	}

	@Override
	protected Void doInBackground(final Void... arg0) {
		// 当矩形框移动的像素小于限定值limit时继续增大矩形框
		while (counter <= limit) {
			// 计算矩形框四边的最新位置，边框沿对角线向四周扩散
			left = (int) (left - stepX);
			top = (int) (top - stepY);
			right = (int) (right + stepX);
			bottom = (int) (bottom + stepY);

			// 矩形框每变大一次，水平方向的长度增加2个stepX
			counter += 2 * stepX;

			// 检测矩形框有没有越界
			left = Math.max(left, view.boundLeft); // 矩形左边不能越过裁剪区域左边
			top = Math.max(top, view.boundTop); // 矩形上边不能越过裁剪区域上边
			right = Math.min(right, view.boundRight); // 矩形右边不能越过裁剪区域右边
			bottom = Math.min(bottom, view.boundBottom); // 矩形底边不能越过裁剪区域底边
			// Called directly on the worker thread rather than through publishProgress, so it hops
			// to the UI thread itself.
			onProgressUpdate(left, top, right, bottom);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// 在UI线程中更新矩形框
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		view.activity.runOnUiThread(new SetFrameRunnable(this, values));
	}



}
