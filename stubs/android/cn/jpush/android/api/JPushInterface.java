// Stand-in for JPush's JPushInterface (push SDK, not served by any registry): push is not rebuilt; each
// call only logs and returns.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }
}
