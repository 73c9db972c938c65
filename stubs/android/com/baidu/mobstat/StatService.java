// Stand-in for Baidu mobstat's StatService (analytics SDK, not served by any registry): analytics is not
// rebuilt; each call only logs what it is given and returns.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void setAppKey(String appKey) {
        Log.d(TAG, "setAppKey " + appKey);
    }

    public static void setAppChannel(Context context, String channel, boolean withPreference) {
        Log.d(TAG, "setAppChannel " + channel + " " + withPreference);
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean onlyWifi) {
        Log.d(TAG, "setSendLogStrategy " + strategy + " " + interval + " " + onlyWifi);
    }

    public static void setDebugOn(boolean debugOn) {
        Log.d(TAG, "setDebugOn " + debugOn);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
