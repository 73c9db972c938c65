/*
 * Returns the build channel, read from the APK once and cached in the "config" preferences under
 * device_channel. The lookup scans the installed APK's zip entries for a name containing
 * "META-INF/mtchannel_" and uses the rest of that name as the channel.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    public static String getChannel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String channel = prefs.getString("device_channel", null);
        // An empty cached value counts as missing, and nothing is cached when no entry matches, so
        // each call rescans until one is found.
        if (TextUtils.isEmpty(channel)) {
            channel = "";
            String apkFilePath = context.getApplicationInfo().sourceDir;
            ZipFile zipFile = null;

            try {
                zipFile = new ZipFile(apkFilePath);
                Enumeration<?> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    if (entryName.contains("META-INF/mtchannel_")) {
                        // Strips the prefix; for example, "META-INF/mtchannel_abc" yields "abc".
                        channel = entryName.replaceAll("META-INF/mtchannel_", "");
                        prefs.edit().putString("device_channel", channel).apply();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return channel;
    }
}
