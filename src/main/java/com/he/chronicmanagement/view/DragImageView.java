package com.he.chronicmanagement.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 全屏图片：单指拖动，双指缩放（0.5 到 3 倍）。缩得比原框小时，松手后由 RectAnimationTask 放大回原框。
 * The frame of the first layout is the original frame; its edges are boundLeft..boundBottom.
 * A tap that neither drags nor zooms is handed on as a click on the parent.
 */
public class DragImageView extends ImageView {

	Activity activity;
	private int screen_W, screen_H;
	int boundLeft, boundTop, boundRight, boundBottom;

	/** 0: none, 1: drag, 2: zoom */
	private int mode = 0;
	private float lastX, lastY, startDistance;
	private int startLeft, startTop, startRight, startBottom;
	private float downX, downY;
	/** whether the current touch has dragged or zoomed */
	private boolean moved;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmActivity(Activity activity) {
		this.activity = activity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (boundRight == 0 && right > left) {
			boundLeft = left;
			boundTop = top;
			boundRight = right;
			boundBottom = bottom;
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		return super.setFrame(l, t, r, b);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			lastX = event.getRawX();
			lastY = event.getRawY();
			downX = lastX;
			downY = lastY;
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				mode = 2;
				moved = true;
				startDistance = distance(event);
				startLeft = getLeft();
				startTop = getTop();
				startRight = getRight();
				startBottom = getBottom();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
				}
				drag((int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY));
				lastX = event.getRawX();
				lastY = event.getRawY();
			} else if (mode == 2 && event.getPointerCount() >= 2 && startDistance > 10f) {
				zoom(distance(event) / startDistance);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = 0;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && getParent() instanceof View) {
				((View) getParent()).performClick();
			}
			if (getWidth() < boundRight - boundLeft && activity != null) {
				// shrunk below the original frame: grow back to it
				RectAnimationTask task = new RectAnimationTask(this, boundRight - boundLeft,
						getWidth(), getHeight());
				task.setRect(getLeft(), getTop(), getRight(), getBottom());
				task.execute();
			}
			break;
		}
		return true;
	}

	/** Moves the image along an axis only where it is wider or taller than the screen, and keeps the screen covered. */
	private void drag(int dx, int dy) {
		int w = getWidth(), h = getHeight();
		int left = getLeft(), top = getTop();
		if (w > screen_W && screen_W > 0) {
			left = Math.min(0, Math.max(screen_W - w, left + dx));
		}
		if (h > screen_H && screen_H > 0) {
			top = Math.min(0, Math.max(screen_H - h, top + dy));
		}
		setFrame(left, top, left + w, top + h);
	}

	/** Scales the frame of the gesture's start about its centre, between half and three times the original width. */
	private void zoom(float scale) {
		int originalWidth = boundRight - boundLeft;
		int w = startRight - startLeft, h = startBottom - startTop;
		int newW = (int) Math.max(originalWidth / 2f, Math.min(originalWidth * 3f, w * scale));
		int newH = w == 0 ? h : h * newW / w;
		int cx = (startLeft + startRight) / 2, cy = (startTop + startBottom) / 2;
		setFrame(cx - newW / 2, cy - newH / 2, cx + newW / 2, cy + newH / 2);
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

}
