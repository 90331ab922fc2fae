/*
 * Thin wrappers over android.util.Log that tag every message BaseLog, so callers pass only the
 * text at debug, error, info or verbose level.
 */
package com.alnolor.base.utils;

public class Log {

    private static final String TAG = "BaseLog";

    public static void d(final String message) {
        android.util.Log.d(TAG, message);
    }

    public static void e(final String message) {
        android.util.Log.e(TAG, message);
    }

    public static void i(final String message) {
        android.util.Log.i(TAG, message);
    }

    public static void v(final String message) {
        android.util.Log.v(TAG, message);
    }
}
