// Stand-in for AutoLayout's AutoUtils, because the AutoLayout library is not served by any
// registry: design pixels to screen pixels through AutoLayoutConifg (unchanged, as no design size
// is declared).
package com.zhy.autolayout.utils;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {
    public static int getPercentWidthSize(int size) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return size * config.getScreenWidth() / config.getDesignWidth();
    }

    public static int getPercentHeightSize(int size) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return size * config.getScreenHeight() / config.getDesignHeight();
    }
}
