/*
 * Save handler that stamps the captured WeightLogInfo with the current time in milliseconds and
 * the adapter's current weight, both as strings, then passes it to adapter.uploadLog.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;

class WeightLogSaveClickListener implements View.OnClickListener {
    final WeightLogAdapter adapter;
    private final WeightLogInfo info;

    WeightLogSaveClickListener(WeightLogAdapter adapter, WeightLogInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logMessage("click" + DateTimeUtils.formatDateTimeChinese(System.currentTimeMillis()));
        // The same info object is changed on every click, so each tap sends it again with a new
        // time and value.
        info.setTime_record(String.valueOf(System.currentTimeMillis()));
        info.setValue(String.valueOf(adapter.weight));
        adapter.uploadLog(info);
    }
}
