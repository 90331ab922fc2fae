/*
 * Stand-in: replaces com.appsflyer.adx.commons.LogUtils of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.commons;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "adx";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
