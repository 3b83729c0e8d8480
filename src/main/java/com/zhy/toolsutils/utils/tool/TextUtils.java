/*
 * Returns a TextView's current text as a String, trimmed at both ends.
 */
package com.zhy.toolsutils.utils.tool;

import android.widget.TextView;

/**
 * TextView工具类
 */

public class TextUtils {
    public static String getTextToString(TextView mTextView) {
        return mTextView.getText().toString().trim();
    }
}
