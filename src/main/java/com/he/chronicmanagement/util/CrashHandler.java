/*
 * Records uncaught exceptions to a text file on external storage and then passes them on. init
 * must be called early, with any Context. It saves the previous default handler, installs the
 * singleton, and keeps the application context that writeDeviceInfo needs. On a crash,
 * uncaughtException writes the trace and device details. It then hands the exception to the saved
 * handler, or kills the process if there was none.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements UncaughtExceptionHandler {

    private static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/twhb/log/";
    private static CrashHandler instance = new CrashHandler();
    private UncaughtExceptionHandler defaultHandler;
    private Context appContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        appContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable tx) {
        try {
            // Logging comes first so the file is written before the previous handler runs and
            // possibly ends the process.
            dumpCrash(tx);
            reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tx.printStackTrace();

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, tx);
        } else {
            // With no previous handler, nothing else would end the process, so it is killed
            // directly.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Writes one file per crash, named "crash" + "yyyy-MM-dd HH-mm-ss" + ".txt" from the crash
     * time with colons turned into dashes. A second crash in the same second overwrites it.
     */
    private void dumpCrash(Throwable tx) throws IOException {
        String status = Environment.getExternalStorageState();
        // When external storage isn't mounted, only a warning is logged and no file is written.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Log.w("CrashHandler", "sdcard unmounted,skip dump exception");
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(new Date(current));
        File file = new File(logDir + "crash" + time.replace(':', '-') + ".txt");
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            writeDeviceInfo(pw);
            pw.println();
            tx.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "dump crash info failed");
        }
    }

    /**
     * Each line joins two values with an underscore; for example, the version name and code print
     * as "App Version: name_code".
     */
    private void writeDeviceInfo(PrintWriter pw) throws NameNotFoundException {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    private void reset() {
    }
}
