/*
 * Click listener that passes every click straight to the register activity's notifyChanged,
 * whichever view was clicked.
 */
package com.he.chronicmanagement;

import android.view.View;

/**
 * 注册页面点击事件
 */
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.notifyChanged();
    }
}
