/*
 * Forwards error-level messages to Android's Log.e with the caller's tag.
 */
package com.zhy.toolsutils.utils.hint;

import android.util.Log;

/**
 * 日志
 */
public class AhLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
