/*
 * Bottom-anchored, full-width dialog with a numeric keypad for entering a six-digit payment
 * password below a displayed amount. onCreate runs init, which inflates the layout, fills in the
 * amount and passes the view to InitView, which finds the keys and registers the dialog as their
 * click listener. Each key press goes through onClick into setmPasswordString, which edits the
 * shared digit buffer and redraws one asterisk per digit. When the buffer reaches six digits, the
 * subclass's getPassword receives it, the buffer resets and the dialog cancels.
 */
package com.zhy.toolsutils.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.toolsutils.R;

public abstract class PayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    ImageView mClose;
    RelativeLayout mDelete;
    /**
     * mPassword shows the masked entry and mPrice shows the amount; the number and delete views
     * serve only as keys routed to onClick.
     */
    TextView mPassword, mNum1, mNum2, mNum3, mNum4, mNum5, mNum6, mNum7, mNum8, mNum9, mNum0,mPrice;
    /**
     * Holds only the digits typed so far, 0 to 6 characters. It is cleared once six digits are
     * delivered, so a dialog shown again starts empty.
     */
    private String mPasswordString = "";
    private String  mPayPrice;
    public PayDialog(Context context, String payPrice) {
        super(context, R.style.UIAlertViewStyle);
        mPayPrice = payPrice;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        mPrice = view. findViewById(R.id.m_price);
        mPrice.setText("金额："+mPayPrice);
        setContentView(view);
        InitView(view);
        // Stretches the window to the screen's pixel width, e.g. 1080 on a 1080-pixel-wide
        // display, and pins it to the bottom edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
    protected void InitView(View view){
        mPassword = view.findViewById(R.id.m_password);
        mClose = view.findViewById(R.id.m_close);
        mNum1 = view.findViewById(R.id.m_num1);
        mNum2 = view.findViewById(R.id.m_num2);
        mNum3 = view.findViewById(R.id.m_num3);
        mNum4 = view.findViewById(R.id.m_num4);
        mNum5= view.findViewById(R.id.m_num5);
        mNum6 = view.findViewById(R.id.m_num6);
        mNum7 = view.findViewById(R.id.m_num7);
        mNum8 = view.findViewById(R.id.m_num8);
        mNum9 = view.findViewById(R.id.m_num9);
        mNum0 = view.findViewById(R.id.m_num0);
        mDelete = view.findViewById(R.id.m_delete);

        //点击事件
        mClose.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mNum1.setOnClickListener(this);
        mNum2.setOnClickListener(this);
        mNum3.setOnClickListener(this);
        mNum4.setOnClickListener(this);
        mNum5.setOnClickListener(this);
        mNum6.setOnClickListener(this);
        mNum7.setOnClickListener(this);
        mNum8.setOnClickListener(this);
        mNum9.setOnClickListener(this);
        mNum0.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Close cancels without reporting anything and leaves any partial digits in the buffer;
        // delete and number keys go through setmPasswordString.
        if (v.getId() == R.id.m_close) {
            cancel();
        } else if (v.getId() == R.id.m_delete) {
            // The -1 is never appended, since isDelete skips the append branch.
            setmPasswordString(-1, true);
        } else if (v.getId() == R.id.m_num1) {
            setmPasswordString(1);
        } else if (v.getId() == R.id.m_num2) {
            setmPasswordString(2);
        } else if (v.getId() == R.id.m_num3) {
            setmPasswordString(3);
        } else if (v.getId() == R.id.m_num4) {
            setmPasswordString(4);
        } else if (v.getId() == R.id.m_num5) {
            setmPasswordString(5);
        } else if (v.getId() == R.id.m_num6) {
            setmPasswordString(6);
        } else if (v.getId() == R.id.m_num7) {
            setmPasswordString(7);
        } else if (v.getId() == R.id.m_num8) {
            setmPasswordString(8);
        } else if (v.getId() == R.id.m_num9) {
            setmPasswordString(9);
        } else if (v.getId() == R.id.m_num0) {
            setmPasswordString(0);
        }

    }

    private void setmPasswordString(int num) {
        setmPasswordString(num, false);
    }

    /**
     * Deleting from an empty buffer and typing past six digits both leave the buffer unchanged,
     * yet the asterisks are redrawn either way.
     */
    private void setmPasswordString(int num, boolean isDelete) {
        if (isDelete && mPasswordString.length() > 0) {
            mPasswordString = mPasswordString.substring(0, mPasswordString.length() - 1);
        }
        if (!isDelete && mPasswordString.length() < 6) {
            mPasswordString = mPasswordString + num;
        }
        setPasswordText(mPasswordString.length());
        // E.g. buffer 12345 plus key 6 calls getPassword with 123456, then the buffer empties and
        // the dialog cancels with six asterisks still shown.
        if (mPasswordString.length() == 6) {
            getPassword(mPasswordString);
            mPasswordString = "";
            cancel();
        }

    }
    /**
     * Adds one padded asterisk per digit, so 3 gives three copies and 0 gives an empty string that
     * clears the display.
     */
    private void setPasswordText(int num) {
        String password = "";
        for (int i = 0; i < num; i++) {
            password = password + "  *  ";
        }
        mPassword.setText(password);
    }

    /**
     * Subclasses receive the completed six-digit string here, from the click handler and before
     * cancel().
     */
    protected abstract void getPassword(String password);
}
