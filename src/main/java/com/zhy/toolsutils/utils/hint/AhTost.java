/*
 * Static helpers for short user messages: a Snackbar on a given view, a custom-layout Toast
 * throttled by a shared timestamp, and an empty-text check that shows a toast when the text is
 * empty.
 */
package com.zhy.toolsutils.utils.hint;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.toolsutils.R;

public class AhTost {
    private static ViewGroup mGroup;
    private static View mLayout;
    /**
     * Time of the last shown toast, shared by all callers; starting at 0 lets the first call
     * through.
     */
    private static long lastTime;
    public static void snackBar(View view, String toast) {
        Snackbar.make(view, toast, Snackbar.LENGTH_SHORT).show();
    }

    public static void toast(Context mContext, String toast) {
      // Calls within 2000 ms of the last shown toast are dropped, not queued; after a toast at
      // 1000, a call at 2500 is ignored and one at 3001 shows.
      if (System.currentTimeMillis() - lastTime > 2000) {
            lastTime = System.currentTimeMillis();
            mLayout = LayoutInflater.from(mContext).inflate(R.layout.toastal, null);
            mGroup = (ViewGroup) mLayout.findViewById(R.id.parent_pane2);
            TextView text = (TextView) mLayout.findViewById(R.id.toast_text);
            text.setText(toast);
            Toast toastStart = new Toast(mContext);
            toastStart.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(mLayout);
            toastStart.show();
        }
    }
    /**
     * Returns true for an empty string and then shows toastContent, which the throttle may still
     * suppress.
     */
    public static boolean isNull(Context mContext, String textContent, String toastContent) {
        if (textContent.isEmpty()) {
            toast(mContext, toastContent);
        }
        return textContent.isEmpty();
    }
}
