/*
 * Reads and writes two app-wide values in the private "shared_data" preferences file: a
 * first-launch flag and a base URL string.
 */
package com.zhy.toolsutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedDataUtils {
    public static final String SHARED_PREFERENCES = "shared_data";
    public static final String ISFIRSTAPP = "app";//app第一次开始
    public static final String QINIU = "qiniu";//七牛Url
    /**
     * 保存app第一次运行
     */
    public static void setIsFirstApp(Context mContext, boolean isFirstApp) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ISFIRSTAPP, isFirstApp);
        // commit finishes the write on the calling thread before this method returns.
        editor.commit();
    }

    public static boolean getIsFirstApp(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns true until setIsFirstApp stores a value, so a fresh install counts as the first
        // run.
        return preferences.getBoolean(ISFIRSTAPP, true);
    }
    /**
     * 保存七牛Url
     */
    public static void setQiniu(Context mContext, String url) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(QINIU, url);
        editor.commit();
    }

    public static String getQiniu(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Falls back to a fixed default URL until setQiniu stores one.
        return preferences.getString(QINIU, "http://cdn.example/");
    }

}
