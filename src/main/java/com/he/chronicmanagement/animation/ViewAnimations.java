/*
 * Slides a view vertically between two Y offsets over one second on an accelerate-then-decelerate
 * curve, and hands the end of the slide to a SlideEndListener for that view.
 */
package com.he.chronicmanagement.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {
	public static void slideView(View view, float fromYDelta, float toYDelta) {
		TranslateAnimation animation = new TranslateAnimation( 0, 0, fromYDelta, toYDelta);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setDuration(1000);
		animation.setStartOffset(0);
		animation.setAnimationListener(new SlideEndListener(view));
		view.startAnimation(animation);
	}

}
