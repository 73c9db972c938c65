/*
 * Sets the register screen's right-hand header to the phone-number registration title when the
 * animation callback fires.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 手机号注册标题更新回调
 */
class PhoneRegisterTabUpdater implements AnimationCallback {
    final RegisterActivity registerActivity;

    PhoneRegisterTabUpdater(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onAnimationsDone() {
        registerActivity.rightText.setText("手机号注册");
    }
}
