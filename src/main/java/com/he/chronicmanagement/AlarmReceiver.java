package com.he.chronicmanagement;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 接收AlarmAddFragmnet/AlarmListAdapter2设置的"MEASURE_CLOCK"提醒：发出通知(id 0，响铃界面的按钮会取消它)并打开AlarmRingActivity
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent ring = new Intent(context, AlarmRingActivity.class);
		ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent operation = PendingIntent.getActivity(context, 0, ring, PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(0, new NotificationCompat.Builder(context).setContentTitle("测量提醒")
				.setContentText(intent.getStringExtra("msg")).setSmallIcon(R.drawable.logo).setContentIntent(operation).build());
		context.startActivity(ring);
	}
}
