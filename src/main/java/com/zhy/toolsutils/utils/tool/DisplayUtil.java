/*
 * Divides pixels by the scaled density, adding 0.5 before truncation: 45 px at 3.0 gives 15.
 */
package com.zhy.toolsutils.utils.tool;

import android.content.Context;

public class DisplayUtil {
    /**
     * px 转 sp
     */
    public static int px_sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
