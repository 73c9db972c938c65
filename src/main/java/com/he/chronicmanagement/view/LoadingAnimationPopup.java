/*
 * Transparent, centered popup that plays a looping frame animation. The constructor builds the
 * animation from twelve drawables, sets it on the layout's image view and dims the activity window
 * to half opacity at once. show() starts the animation and displays the popup. hide() stops it,
 * dismisses the popup, detaches the frames' callbacks and restores full opacity, so it is what
 * undoes the dimming.
 */
package com.he.chronicmanagement.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.he.chronicmanagement.R;

public class LoadingAnimationPopup extends PopupWindow {
	
	private boolean showing = false;
	private Activity activity;
	private View view;
	private Drawable drawables[];
	private AnimationDrawable aD;
	private static final int frames[] = new int[] { R.drawable.icon_aq1,
			R.drawable.icon_aq2, R.drawable.icon_aq3, R.drawable.icon_aq4,
			R.drawable.icon_aq5, R.drawable.icon_aq6, R.drawable.icon_aq7,
			R.drawable.icon_aq8, R.drawable.icon_aq9, R.drawable.icon_aq10,
			R.drawable.icon_aq11, R.drawable.icon_aq0 };

	@SuppressLint("InflateParams")
	public LoadingAnimationPopup(Activity activity) {
		super(activity);
		this.activity = activity;

		// 设置窗口内容
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		view = inflater.inflate(R.layout.animation_loading, null);
		ImageView iv_ani = (ImageView) view.findViewById(R.id.iv_ani);
		// Must run before setImageDrawable, since it is what creates aD.
		loadFrames();
		iv_ani.setImageDrawable(aD);
		this.setContentView(view);
		
		// 窗口大小
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 窗口背景
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		// 获得焦点
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		// 设置背景色
		WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
		// Dimming happens here, not in show(), so merely creating the popup darkens the window.
		lp.alpha = 0.5f;
		this.activity.getWindow().setAttributes(lp);
	}
	

	
	public void show(){
		aD.start();
		showing = true;
		// Anchored to the first child of the activity's content view, so the activity's layout
		// must already be attached.
		this.showAtLocation(((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0), Gravity.CENTER, 0, 0);
	}
	
	public void hide(){
		aD.stop();
		this.dismiss();
		// Clearing each frame's callback drops its reference back to the animation.
		for (int i = 0; i < drawables.length; i++)
			drawables[i].setCallback(null);
		aD.setCallback(null);
		showing = false;
		
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
	
	
	private void loadFrames() {
		aD = new AnimationDrawable();
		drawables = new Drawable[frames.length];
		for (int i = 0; i < drawables.length; i++) {
			drawables[i] = (Drawable) activity.getResources().getDrawable(frames[i]);
			// Frames 5 and 11 are held 500 ms and the rest 200 ms, so one loop lasts 10 × 200 + 2
			// × 500 = 3000 ms.
			if (i == 5 || i == 11)
				aD.addFrame(drawables[i], 500);
			else
				aD.addFrame(drawables[i], 200);
		}
		aD.setOneShot(false);
	}

}
