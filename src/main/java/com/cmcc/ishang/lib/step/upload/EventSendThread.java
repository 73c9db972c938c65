/*
 * Posts EventMessage 101 on EventBus two seconds after it starts, off the calling thread; if it is
 * interrupted during the wait, no event is posted.
 */
package com.cmcc.ishang.lib.step.upload;

import android.util.Log;

import de.greenrobot.event.EventBus;

class EventSendThread extends Thread {

    final StepUploadTask owner;

    EventSendThread(StepUploadTask stepuploadtask) {
        super();
        owner = stepuploadtask;
    }

    @Override
    public void run() {
		try {
			Thread.sleep(2000);
	    	Log.v("test", "发送eventbus");
			EventBus.getDefault().post(new EventMessage(101));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
}
