/*
 * Reads the installed package's version name from the package manager; a NameNotFoundException
 * yields an empty string instead of propagating.
 */
package com.zhy.toolsutils.http;

import android.content.Context;
import android.content.pm.PackageManager;

public class UrlConstants {
    /**
     * 本地版本名，取不到时为 ""
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
