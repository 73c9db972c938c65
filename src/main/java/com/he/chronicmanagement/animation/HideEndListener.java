/*
 * Listens for the end of ViewAnimator's slide-out animations. On the first end it notifies the
 * callback, then starts a rotation on each non-null view: rotate_clockwise for the first and
 * third, rotate_anti_clockwise_2 for the second.
 */
package com.he.chronicmanagement.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.he.chronicmanagement.R;

class HideEndListener implements Animation.AnimationListener {


    final ViewAnimator owner;
    private boolean finished;

    HideEndListener(ViewAnimator owner) {
        this.owner = owner;
        this.finished = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // One instance is shared by all three slide-out animations, so this flag lets only the
        // first end event notify the callback and start the rotations.
        if (!finished) {

            finished = true;
            owner.callback.onAnimationsDone();

            //Phase 2
            if(owner.firstView != null) {
                Animation animationPhase2 = AnimationUtils.loadAnimation(owner.context, R.anim.rotate_clockwise);
                owner.firstView.startAnimation(animationPhase2);
            }


            if(owner.secondView != null) {
                Animation animationPhase2 = AnimationUtils.loadAnimation(owner.context, R.anim.rotate_anti_clockwise_2);
                owner.secondView.startAnimation(animationPhase2);
            }


            if(owner.thirdView != null) {
                Animation animationPhase2 = AnimationUtils.loadAnimation(owner.context, R.anim.rotate_clockwise);
                owner.thirdView.startAnimation(animationPhase2);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
