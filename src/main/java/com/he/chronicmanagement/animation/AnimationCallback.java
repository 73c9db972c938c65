/*
 * Notified once each time a ViewAnimator slide phase ends.
 */
package com.he.chronicmanagement.animation;

public interface AnimationCallback {

    public void onAnimationsDone();
}
