/*
 * Runs a two-phase animation on up to three views; any view passed as null is skipped. animateIn
 * uses slide_in_up for the first and third view and slide_in_down for the second, while animateOut
 * uses slide_out_down for all three. For each call, one shared end listener then notifies the
 * callback and starts the rotation phase.
 */
package com.he.chronicmanagement.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.he.chronicmanagement.R;

public class ViewAnimator {

    /**
     * Package-private so both end listeners can read the views, context and callback directly.
     */
    View firstView;
    View secondView;
    View thirdView;
    Context context;
    /**
     * Must not be null: both end listeners call it without a check.
     */
    AnimationCallback callback;

    public ViewAnimator(Context context, View firstView, View secondView, View thirdView, AnimationCallback callback) {

        this.context = context;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.callback = callback;
    }

    public void animateIn() {

        // One listener serves all three animations, so its finished flag limits the end handling
        // to one run per call.
        ShowEndListener listener = new ShowEndListener(this);

        if (firstView != null) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            animation.setAnimationListener(listener);

            firstView.startAnimation(animation);
        }

        if (secondView != null) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
            animation.setAnimationListener(listener);

            secondView.startAnimation(animation);
        }

        if (thirdView != null) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            animation.setAnimationListener(listener);

            thirdView.startAnimation(animation);
        }
    }

    public void animateOut() {

        HideEndListener listener = new HideEndListener(this);

        if (firstView != null) {

            // Every view uses the same slide-out resource here, unlike animateIn, which mixes two
            // slide-in resources.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
            animation.setAnimationListener(listener);

            firstView.startAnimation(animation);
        }

        if (secondView != null) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
            animation.setAnimationListener(listener);

            secondView.startAnimation(animation);
        }

        if (thirdView != null) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
            animation.setAnimationListener(listener);
            thirdView.startAnimation(animation);
        }
    }
}
