/*
 * Sets the register screen's right-hand header to the set-password title when the animation
 * callback fires.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 设置密码标题更新回调
 */
class SetPasswordTabUpdater implements AnimationCallback {
    final RegisterActivity registerActivity;

    SetPasswordTabUpdater(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onAnimationsDone() {
        registerActivity.rightText.setText("设置密码");
    }
}
