/*
 * On each sync broadcast, uploads steps and syncs the account through StepDataUploader, then arms
 * the next broadcast with the same action at the next time from the stored slot list, so the sync
 * keeps re-scheduling itself. Credentials come from intent extras when present, otherwise from the
 * "lib_step" preferences that StepService writes.
 */
package com.cmcc.ishang.lib.step.detector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cmcc.ishang.lib.step.upload.StepDataUploader;

public class StepDataSyncReceiver extends BroadcastReceiver{
	/**
	 * Reassigned on every onReceive; they only carry values from the extras or preferences into
	 * the upload calls.
	 */
	private String phoneNumber;
	private String password;
	private int type;
	private int getRank;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Extras win over stored values; with neither, the field is null and is passed on as null.
		if(intent.hasExtra("PHONENUM"))
			phoneNumber = intent.getStringExtra("PHONENUM");
		else{
			SharedPreferences settings = context.getSharedPreferences("lib_step", Context.MODE_PRIVATE);
			phoneNumber = settings.getString("PHONENUM", null);
		}
		if(intent.hasExtra("PASSWORD"))
			password = intent.getStringExtra("PASSWORD");
		else{
			SharedPreferences settings = context.getSharedPreferences("lib_step", Context.MODE_PRIVATE);
			password = settings.getString("PASSWORD", null);
		}
		// A missing TYPE or GETRANK is 0, the same as the getIntExtra fallback.
		if(intent.hasExtra("TYPE")){
			type = intent.getIntExtra("TYPE", 0);
		}else{
			type = 0;
		}
		if(intent.hasExtra("GETRANK")){
			getRank = intent.getIntExtra("GETRANK", 0);
		}else{
			getRank = 0;
		}
		StepDataUploader uploader = new StepDataUploader(context.getApplicationContext());
		uploader.uploadSteps(phoneNumber, password, type, getRank);
		uploader.syncAccount(phoneNumber, password);
		
		SharedPreferences settings = context.getSharedPreferences("lib_step", Context.MODE_PRIVATE);
		// Read under ALRAM_ARRAY, the key StepService stores the slot list under; the default
		// equals StepService's own fallback list.
		String timeSlot = settings.getString("ALRAM_ARRAY",  "0:30;9:48;18:22");
		int secondsUntilNextAlarm = TimeSlotUtil.secondsUntilNext(timeSlot);
		
		Intent syncAlarmIntent = new Intent();
		syncAlarmIntent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");
		PendingIntent syncAlarmOperation = PendingIntent.getBroadcast(context, 0, syncAlarmIntent, 0);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Seconds become milliseconds, e.g. 3600 puts the alarm one hour ahead; RTC_WAKEUP wakes
		// the device. Same action and request code 0 as StepService's alarm, so either one
		// replaces the pending alarm instead of adding another.
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + secondsUntilNextAlarm*1000, syncAlarmOperation);
	}
}
