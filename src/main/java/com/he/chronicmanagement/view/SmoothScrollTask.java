/*
 * Timer task that, on each run, posts an empty message so the scrolling work happens on the
 * handler's thread.
 */
package com.he.chronicmanagement.view;

import android.os.Handler;

import java.util.TimerTask;

class SmoothScrollTask extends TimerTask {

    Handler handler;
    final PickerView pickerView;

    public SmoothScrollTask(PickerView pickerView, Handler handler) {
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
