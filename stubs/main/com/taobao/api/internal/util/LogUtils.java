package com.taobao.api.internal.util;

import android.util.Log;

/**
 * Stand-in for the Taobao API SDK's log helper (not in this repository): to the Android log.
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
