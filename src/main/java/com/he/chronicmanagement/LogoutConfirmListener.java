/*
 * Confirms logout: clears the current preferences and, only if that succeeds, shows a toast,
 * relaunches the app's launch activity and finishes any live settings and main screens.
 */
package com.he.chronicmanagement;

import android.content.DialogInterface;
import android.content.Intent;

import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.FirstButtonListener;

/**
 * 退出账户确认按钮点击事件
 */
class LogoutConfirmListener implements FirstButtonListener {
    final SettingActivity settingActivity;

    LogoutConfirmListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // If clearing returns false nothing else happens: no toast and no restart.
        if (PreferenceUtils.clearCurrentPreferences(settingActivity.getApplicationContext())) {
            settingActivity.showToast("注销成功");

            Intent intent = settingActivity.getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(settingActivity.getPackageName());
            // CLEAR_TOP removes activities above an existing instance of the launch activity, and
            // NEW_TASK lets it start from the application context's package intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            settingActivity.startActivity(intent);
            // Each static instance is checked for null because either screen may already be gone.
            if (SettingActivity.instance != null) {
                SettingActivity.instance.finish();
            }
            if(MainActivity.instance != null){
                MainActivity.instance.finish();
            }
        }
    }
}
