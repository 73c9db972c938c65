/*
 * Ring screen with two buttons whose handlers are separate listener classes, each given this
 * activity.
 */
package com.he.chronicmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 测血糖提醒响铃界面，由AlarmReceiver在"MEASURE_CLOCK"广播时打开
 */
public class AlarmRingActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_ring);
		// Package-visible field set to the activity itself before the listeners are created.
		context = this;
		findViewById(R.id.exitBtn0).setOnClickListener(new AlarmRingDismissListener(this));
		findViewById(R.id.goto_main_btn).setOnClickListener(new AlarmRingOpenMainListener(this));
	}
}
