/*
 * Reads and writes settings in two SharedPreferences files. "current" holds per-account values
 * such as phone, password, login time and ranks, and clearCurrentPreferences wipes it. "config"
 * holds permission, database init, guide and connection state, and survives that wipe. Methods on
 * "current" share one SharedPreferences and one Editor kept in static fields, which are set on
 * first use and reused whatever context is passed later. Methods on "config" open the file afresh
 * on each call, and every save commits synchronously and returns whether the write succeeded.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Once set, it serves every later save to "current"; each save commits right away, so no put
     * is left pending between calls.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Assigned by each "current" getter and by getEditor; once it is non-null, getPreferences
     * returns it without looking at the context.
     */
    private static SharedPreferences preferences;

    public static String getPassword(Context context) {
        preferences = getPreferences(context);
        // Returns null when no password has been saved, or after clearCurrentPreferences.
        return preferences.getString("PASSWORD", null);
    }

    public static boolean savePassword(Context context, String password) {
        editor = getEditor(context);
        editor.putString("PASSWORD", password);
        return editor.commit();
    }

    public static String getPhoneNum(Context context) {
        preferences = getPreferences(context);
        return preferences.getString("PHONENUM", null);
    }

    public static boolean savePhoneNum(Context context, String phoneNum) {
        editor = getEditor(context);
        editor.putString("PHONENUM", phoneNum);
        return editor.commit();
    }

    public static long getLoginTime(Context context) {
        preferences = getPreferences(context);
        // 0 means no login time is recorded.
        return preferences.getLong("LOGINTIME", 0);
    }

    public static boolean saveLoginTime(Context context, long loginTime) {
        editor = getEditor(context);
        editor.putLong("LOGINTIME", loginTime);
        return editor.commit();
    }

    public static boolean getPermission(Context context) {
        // This local variable shadows the static field, so reads of "config" never replace the
        // cached "current" instance.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean("PERMISSION", false);
    }

    public static boolean savePermission(Context context, Boolean permission) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PERMISSION", permission);
        return editor.commit();
    }

    public static int getDbInitState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getInt("DBINITSTATE", 0);
    }

    public static boolean saveDbInitState(Context context, int state) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("DBINITSTATE", state);
        return editor.commit();
    }

    public static int getGuideState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getInt("GUIDESTATE", 0);
    }

    public static boolean saveGuideState(Context context, int state) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("GUIDESTATE", state);
        return editor.commit();
    }

    public static boolean saveConnectedType(Context context, int state) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("CONNECTEDTYPE", state);
        return editor.commit();
    }

    public static long getBgUpdateTime(Context context) {
        preferences = getPreferences(context);
        return Long.valueOf(preferences.getLong("BGUPDATETIME", 0));
    }

    public static boolean saveBgUpdateTime(Context context, long bgUpdateTime) {
        editor = getEditor(context);
        editor.putLong("BGUPDATETIME", bgUpdateTime);
        return editor.commit();
    }

    public static int getBgRank(Context context) {
        preferences = getPreferences(context);
        int bgRankTime = 0;
        // A BGRANK value stored with another type makes getInt throw ClassCastException, which is
        // swallowed so that 0 is returned.
        try {
            bgRankTime = preferences.getInt("BGRANK", 0);
        } catch (Exception e) {
        }
        LogUtils.logMessage("getBgRankTime = " + bgRankTime);
        return bgRankTime;
    }

    public static boolean saveBgRank(Context context, int bgRankTime) {
        LogUtils.logMessage("setBgRankTime = " + bgRankTime);
        editor = getEditor(context);
        editor.putInt("BGRANK", bgRankTime);
        return editor.commit();
    }

    public static int getSpRank(Context context) {
        preferences = getPreferences(context);
        int spRankTime = 0;
        try {
            spRankTime = preferences.getInt("SPRANKTIME", 0);
        } catch (Exception e) {
        }
        LogUtils.logMessage("getSpRankTime = " + spRankTime);
        return spRankTime;
    }

    public static boolean saveSpRank(Context context, int spRankTime) {
        LogUtils.logMessage("setSpRankTime = " + spRankTime);
        editor = getEditor(context);
        editor.putInt("SPRANKTIME", spRankTime);
        return editor.commit();
    }


    //////////////////////////////////////OurCURRENTPREFERENCES///////////////////////
    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences.Editor editor;
        // The cached editor is reused without checking which context it came from. The first call
        // creates it and also stores the preferences in the static field.
        if (PreferenceUtils.editor != null) {
            editor = PreferenceUtils.editor;
        } else {
            preferences = getPreferences(context);
            editor = preferences.edit();
        }
        return editor;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Loads "current" only while the static field is null; after that the cached instance is
        // returned.
        return preferences == null ? context.getSharedPreferences("current", context.MODE_PRIVATE) : preferences;
    }

    public static boolean clearCurrentPreferences(Context context) {
        // Uses a new editor on "current" instead of the cached one; clear() removes every key in
        // that file, including PASSWORD, PHONENUM and LOGINTIME.
        SharedPreferences.Editor editor = context.getSharedPreferences("current", context.MODE_PRIVATE).edit();
        editor.clear();
        return editor.commit();
    }

}
