/*
 * Application entry that keeps a static reference to itself, then sets up the crash handler and
 * the Mob SDK, in that order, during onCreate.
 */
package com.he.chronicmanagement;

import android.app.Application;

import com.he.chronicmanagement.util.CrashHandler;
import com.mob.MobSDK;

/**
 * 应用初始化
 */
public class mApp extends Application{
    private  static  mApp instance;
    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        MobSDK.init(this);
    }
}
