// Stand-in for AutoLayout's AutoLinearLayout, because the AutoLayout library is not served by any
// registry: a plain LinearLayout. The app declares no design size, so there is nothing to scale
// (see config.AutoLayoutConifg).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
