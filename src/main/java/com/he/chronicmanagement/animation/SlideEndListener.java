package com.he.chronicmanagement.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the sliding view when its slide starts and leaves it in place when it ends.
 */
class SlideEndListener implements Animation.AnimationListener {

    final View view;

    SlideEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
