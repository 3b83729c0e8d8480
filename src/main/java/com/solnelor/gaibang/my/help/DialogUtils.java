/*
 * Abstract two-button prompt that builds and shows a UIAlertView as soon as it is constructed.
 * Each button closes the dialog and then calls the matching abstract method.
 */
package com.solnelor.gaibang.my.help;

import android.app.Activity;

import com.solnelor.gaibang.solnelor.tools.UIAlertView;

/**
 * 两个按钮的提示框，构造时即显示；点击按钮先关闭再回调 doClickLeft / doClickRight
 */
public abstract class DialogUtils {

    public DialogUtils(Activity activity, String title, String message, String left, String right) {
        final UIAlertView dialog = new UIAlertView(activity, title, message, left, right);
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                // Dismiss runs before the callback, so the callback already sees the dialog
                // closed. The abstract methods are only reached on a click, after the subclass
                // constructor has finished.
                dialog.dismiss();
                doClickLeft();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                doClickRight();
            }
        });
        dialog.show();
    }

    public abstract void doClickLeft();

    public abstract void doClickRight();
}
