/*
 * Third-button listener for the logout dialog that only cancels the dialog, leaving stored
 * preferences and open screens as they are.
 */
package com.he.chronicmanagement;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

/**
 * 退出账户取消按钮点击事件
 */
class LogoutCancelListener implements ThirdButtonListener {
    final SettingActivity settingActivity;

    LogoutCancelListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
