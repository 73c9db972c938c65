package com.he.chronicmanagement.a;

public interface AnimationCallback {

    public void onAnimationsDone();
}
