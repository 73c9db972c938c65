/*
 * Runs on the Handler's looper for each tick from SmoothScrollTask, easing the picker's offsetY
 * back to 0 and redrawing.
 */
package com.he.chronicmanagement.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final PickerView pickerView;

    ScrollHandler(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Below 2 the offset snaps to 0: 5 goes to 3, then 1, then 0. scrollTask is cleared along
        // with the notify, so the selection is reported once per scroll.
        if(Math.abs(this.pickerView.offsetY) < 2.0F) {
            this.pickerView.offsetY = 0.0F;
            if(this.pickerView.scrollTask != null) {
                this.pickerView.scrollTask.cancel();
                this.pickerView.scrollTask = null;
                this.pickerView.notifySelected();
            }
        } else {
            // 每次向0靠近2个单位
            PickerView view = this.pickerView;
            view.offsetY = view.offsetY - this.pickerView.offsetY / Math.abs(this.pickerView.offsetY) * 2.0F;
        }

        this.pickerView.invalidate();
    }
}
