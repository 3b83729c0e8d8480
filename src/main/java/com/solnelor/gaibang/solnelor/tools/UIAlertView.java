/*
 * Two-button dialog that inflates its own layout in the constructor and sizes itself to 80% of the
 * screen width. Button clicks are forwarded to a listener set later through setClicklistener. The
 * dialog never dismisses itself, so the listener decides when it closes.
 */
package com.solnelor.gaibang.solnelor.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelor.gaibang.R;

/**
 * 提示框：标题、内容、左右两个按钮。按钮只回调 ClickListenerInterface，关闭由调用者决定；
 * 标题为空时不显示。
 */
public class UIAlertView extends Dialog {

    /**
     * Null until setClicklistener runs, and clicks before then are ignored.
     */
    private ClickListenerInterface mClickListener;

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    public UIAlertView(Context context, String title, String message, String left, String right) {
        super(context, R.style.UIAlertViewStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_alert, null);
        setContentView(view);
        TextView titleView = view.findViewById(R.id.m_alert_title);
        titleView.setText(title);
        // An empty title hides the title view, so the dialog shows only the message and buttons.
        titleView.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.m_alert_message)).setText(message);
        TextView leftView = view.findViewById(R.id.m_alert_left);
        leftView.setText(left);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so replacing it after show takes effect on
                // the next click.
                if (mClickListener != null) {
                    mClickListener.doLeft();
                }
            }
        });
        TextView rightView = view.findViewById(R.id.m_alert_right);
        rightView.setText(right);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.doRight();
                }
            }
        });
        //宽度为屏幕的80%
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 80% of the display width in pixels, truncated. A 1080 px screen gives 864.
        // Only the width is changed.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }
}
