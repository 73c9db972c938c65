/*
 * Keeps the main activity's rankService matched to the bound step service. On connect it wraps the
 * binder with SpRankInterface$Stub.asInterface, and on disconnect it sets the field to null, so
 * callers must check it for null before use.
 */
package com.he.chronicmanagement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cmcc.ishang.lib.step.detector.SpRankInterface$Stub;
import com.he.chronicmanagement.util.LogUtils;

class StepServiceConnection implements ServiceConnection {
    final MainActivity activity;

    StepServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.activity.rankService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            LogUtils.logMessage("Service Connected");
            this.activity.rankService = SpRankInterface$Stub.asInterface(service);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
