// Stand-in for AutoLayout's AutoLayoutConifg, because the AutoLayout library is not served by any
// registry. The app declares no design size (no design_width/design_height meta-data), so the
// design size is the screen size and scaling leaves sizes as they are.
package com.zhy.autolayout.config;

import android.content.res.Resources;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public int getDesignWidth() {
        return getScreenWidth();
    }

    public int getDesignHeight() {
        return getScreenHeight();
    }

    /** A size in design pixels as screen pixels (by width). */
    public static int getConvertSize(int size) {
        return size * INSTANCE.getScreenWidth() / INSTANCE.getDesignWidth();
    }
}
