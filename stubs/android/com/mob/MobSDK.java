// Stand-in for MobSDK (the ShareSDK maker's base SDK, not served by any registry): sharing is not rebuilt;
// init only logs and returns.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    public static void init(Context context) {
        Log.d("MobSDK", "init " + context.getPackageName());
    }
}
