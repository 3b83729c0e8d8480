/*
 * Attaches validation watchers to the phone, password and code inputs. After every edit, each
 * watcher checks the text and calls show to update the clear or visibility button, the error hint
 * and the underline colour. It then passes the boolean result to the caller's listener. No state
 * is kept beyond the Context, and each setter registers one more watcher on the given EditText.
 */
package com.solnelor.gaibang.my.help;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 输入框监听：手机号、密码、验证码。每次输入变化都检查一次，显示/隐藏错误提示、
 * 下划线变色、清除(查看)按钮有内容才显示，并把是否正确回调出去。
 */
public class LoginUtils {

    /**
     * ARGB underline colours for empty, valid and invalid input, chosen in show.
     */
    private static final int COLOR_NORMAL = 0xffdddddd;
    private static final int COLOR_RIGHT = 0xff168cf6;
    private static final int COLOR_WRONG = 0xffff7272;

    private Context mContext;

    public LoginUtils(Context context) {
        mContext = context;
    }

    //注册在手机号输入框上
    public interface EditPasswordListener {
        void isPasswordRight(boolean isRight);
    }

    //注册在密码输入框上
    public interface EditPhoneListener {
        void isPhoneRight(boolean isRight);
    }

    public interface EditAuthCodeListener {
        void isAuthCodeRight(boolean isRight);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public void setPhoneListener(EditText edit, final TextView hint, final ImageView cancle, final View bg, final EditPasswordListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before checking, so surrounding spaces neither fail the
                // phone check nor count as content.
                String text = s.toString().trim();
                // Delegates the check to WHelperUtil.isMobileRight, which needs 1 followed by
                // exactly ten digits.
                boolean right = WHelperUtil.isMobileRight(mContext, text);
                show(text, right, hint, "请输入正确的手机号", bg, cancle);
                // The phone result is delivered through EditPasswordListener.isPasswordRight,
                // which is the type this setter accepts.
                listener.isPasswordRight(right);
            }
        });
    }

    /**
     * 密码：6-16位
     */
    public void setPasswordListener(EditText edit, final TextView hint, final View bg, final ImageView look, final EditPhoneListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the phone and code fields, the password is not trimmed. Spaces count
                // toward the length, so five letters plus a space gives 6 and passes.
                String text = s.toString();
                // Inclusive bounds: a length of 5 fails, 6 and 16 pass, 17 fails.
                boolean right = text.length() >= 6 && text.length() <= 16;
                show(text, right, hint, "密码为6-16位", bg, look);
                listener.isPhoneRight(right);
            }
        });
    }

    /**
     * 验证码：4-6位数字
     */
    public void setAuthCodeListener(EditText edit, final TextView hint, final View bg, final ImageView cancle, final EditAuthCodeListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // matches tests the whole string, so "1234" and "123456" pass while "123" and
                // "12a4" fail.
                boolean right = text.matches("\\d{4,6}");
                show(text, right, hint, "验证码不正确", bg, cancle);
                listener.isAuthCodeRight(right);
            }
        });
    }

    /**
     * Empty text hides the button and the hint and uses the normal colour. Valid text shows the
     * button, hides the hint and turns blue. Invalid non-empty text shows the button, shows the
     * hint and turns red.
     */
    private void show(String text, boolean right, TextView hint, String wrong, View bg, ImageView button) {
        boolean empty = text.equals("");
        button.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The hint text is set on every call even when hidden, so a shared TextView always shows
        // the message for the field that last changed.
        hint.setText(wrong);
        hint.setVisibility(empty || right ? View.GONE : View.VISIBLE);
        bg.setBackgroundColor(empty ? COLOR_NORMAL : right ? COLOR_RIGHT : COLOR_WRONG);
    }

    /**
     * Empty implementations of the other two TextWatcher methods let each watcher above override
     * only afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
