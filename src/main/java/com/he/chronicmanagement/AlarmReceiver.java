/*
 * On each measuring alarm it posts a notification, brings the ring screen up at once, and, if the
 * intent carries an AlarmInfo, schedules the next alarm with an intent built the same way, so the
 * chain continues one ring at a time.
 */
package com.he.chronicmanagement;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.util.DateTimeUtils;

/**
 * 接收AlarmAddFragmnet/AlarmListAdapter2设置的"MEASURE_CLOCK"提醒：发出通知(id 0，响铃界面的按钮会取消它)并打开AlarmRingActivity，
 * 再按extra "pendingAlarmInfo"里的方案定下一次响铃
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent ring = new Intent(context, AlarmRingActivity.class);
		// A receiver has no activity task of its own, so starting an activity from here needs
		// FLAG_ACTIVITY_NEW_TASK.
		ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent operation = PendingIntent.getActivity(context, 0, ring, PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes a new alarm replace any earlier notification still shown.
		manager.notify(0, new NotificationCompat.Builder(context).setContentTitle("测量提醒")
				.setContentText(intent.getStringExtra("msg")).setSmallIcon(R.drawable.logo).setContentIntent(operation).build());
		context.startActivity(ring);

		AlarmInfo alarmInfo = (AlarmInfo) intent.getSerializableExtra("pendingAlarmInfo");
		// Without the extra no further alarm is set and the chain ends with this ring.
		if (alarmInfo != null) {
			// As AlarmListAdapter2.setAlarmReminder does. AlarmManager rings no earlier than the set time and
			// getNextAlarmDelay counts only the times after now, so the ring that is ringing is not counted again.
			Intent alarmIntent = new Intent("MEASURE_CLOCK");
			alarmIntent.putExtra("msg", intent.getStringExtra("msg"));
			alarmIntent.putExtra("pendingAlarmInfo", alarmInfo);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0x10000000);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// AlarmManager.set replaces any alarm whose PendingIntent equals this one; extras are
			// not part of that equality, so only one MEASURE_CLOCK broadcast with request code 0
			// can be pending at a time.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DateTimeUtils.getNextAlarmDelay(alarmInfo), pendingIntent);
		}
	}
}
