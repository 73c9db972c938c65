/*
 * Handles a click on the ringing alarm screen by clearing its notification, opening the main
 * activity and then closing the ringing screen.
 */
package com.he.chronicmanagement;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

/**
 * 闹钟提醒点击事件
 */
class AlarmRingOpenMainListener implements View.OnClickListener {
    final AlarmRingActivity alarmRingActivity;

    AlarmRingOpenMainListener(AlarmRingActivity alarmRingActivity) {
        this.alarmRingActivity = alarmRingActivity;
    }

    @Override
    public void onClick(View v) {
        NotificationManager notificationManager = (NotificationManager) alarmRingActivity.getSystemService(alarmRingActivity.NOTIFICATION_SERVICE);
        // Same id 0 as the dismiss listener, so both buttons clear the same notification.
        notificationManager.cancel(0);
        Intent intent = new Intent(alarmRingActivity.context, MainActivity.class);
        alarmRingActivity.context.startActivity(intent);
        // Here finish runs after startActivity, the reverse of the dismiss listener's order.
        alarmRingActivity.finish();
    }
}
