/*
 * Closes the ringing alarm screen on click and removes its notification.
 */
package com.he.chronicmanagement;

import android.app.NotificationManager;
import android.view.View;

/**
 * 闹钟提醒点击事件
 */
class AlarmRingDismissListener implements View.OnClickListener {
    final AlarmRingActivity alarmRingActivity;

    AlarmRingDismissListener(AlarmRingActivity alarmRingActivity) {
        this.alarmRingActivity = alarmRingActivity;
    }

    @Override
    public void onClick(View v) {
        // The screen is finished first and the notification cleared after; only the notification
        // posted with id 0 is cancelled.
        alarmRingActivity.finish();
        NotificationManager notificationManager = (NotificationManager) alarmRingActivity.getSystemService(alarmRingActivity.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }
}
