/*
 * Always logs at debug level under the tag DebugLog, which BaseActivityTest filters on.
 */
package com.jh.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void LogDByDebug(String message) {
        Log.d(TAG, message);
    }
}
