/*
 * On the timer broadcast, resumes the StepService's counter for the awakeCountingStep task and
 * logs any other task name; the context must be that service.
 */
package com.cmcc.ishang.lib.step.detector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimerTaskReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if("awakeCountingStep".equals(intent.getStringExtra("taskname"))){
			((StepService)context).getStepCounter().resume();
		}else{
			Log.v("test", intent.getStringExtra("taskname"));
		}
	}

}
