package com.zhy.toolsutils.utils.tool.log;

import android.util.Log;

/**
 * <h1>LLog</h1>
 * <h3>仿系统的log.e() 打印log信息的封装</h3>
 */
public class LLog {
    /**
     * out debug information, Set to false to prohibit log printing.
     */
    private static boolean mIsPopup = true;

    /**
     * The log printing method, through the isPopup to control whether the log
     * information is printed, you can also set the tag.
     *
     * @param msg The prompt information you want to output
     */
    public static void e(String msg) {
        // The one-argument form always uses the tag "LLog".
        e("LLog", msg);
    }

    /**
     * The log printing method, through the isPopup to control whether the log
     * information is printed, you can also set the tag.
     *
     * @param tag set log tag (default tag of LLog class)
     * @param msg The prompt information you want to output
     */
    public static void e(String tag, String msg) {
        // When mIsPopup is false, both overloads print nothing.
        if (mIsPopup) {
            Log.e(tag, msg);
        }

    }
}
