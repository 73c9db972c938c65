/*
 * Discards every message: the body is empty, so calls do nothing.
 */
package com.he.chronicmanagement.util;

public class LogUtils {

    public static void logMessage(String message) {
    }

}
