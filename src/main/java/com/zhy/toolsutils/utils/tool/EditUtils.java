/*
 * Attaches TextWatchers to EditText fields and, on every text change, reports through
 * OnIsEditRight whether the content is valid. The amount watcher also corrects the text in place:
 * it trims an extra dot or a third decimal, puts a zero before a leading dot, and accepts only
 * values above zero. The phone and integer watchers only report, using the mobile pattern and a
 * positive int parse. Nothing is reported until the text first changes.
 */
package com.zhy.toolsutils.utils.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText工具类
 */

public class EditUtils {

    //判断金额输入框
    public static void verifyInputPrice(final EditText editText, final OnIsEditRight onIsEditRight) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString().trim();
                int posDot = temp.indexOf(".");
                if (temp.equals("")) {
                    onIsEditRight.onIsEditRight(false);
                } else if (includeChat(temp, ".") > 1) {
                    CharSequence upSub = temp.substring(0, temp.length() - 1);
                    setEditText(upSub, upSub.length());
                } else if (posDot > 0 && (((temp.length() - posDot) - 1) > 2)) {
                    CharSequence upSub = temp.substring(0, temp.length() - 1);
                    setEditText(upSub, upSub.length());
                } else if ((temp.charAt(0) + "").equals(".")) {
                    charSequence = "0" + charSequence;
                    setEditText(charSequence, charSequence.length());
                } else if (temp.equals("0.") || temp.equals("0")) {
                    onIsEditRight.onIsEditRight(false);
                } else {
                    if (Double.parseDouble(temp) > 0) {
                        onIsEditRight.onIsEditRight(true);
                    } else {
                        onIsEditRight.onIsEditRight(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            //editText中设置内容
            void setEditText(CharSequence content, int length) {
                // setText re-enters onTextChanged before setSelection runs; if either throws, the
                // field falls back to 0 with the caret after it.
                try {
                    editText.setText(content);
                    editText.setSelection(length);
                } catch (Exception es) {
                    editText.setText("0");
                    editText.setSelection(1);
                }
            }

        });
    }

    //获取'.'在字符串中的个数
    private static int includeChat(String data, String target) {
        // Counts occurrences by repeatedly cutting after the next match; the final pass finds
        // none, and starting at -1 offsets it, so 1.2.3 returns 2 and 12 returns 0.
        int count = -1;
        int i = 0;
        while (i != -1) {
            i = data.indexOf(target);
            String newData = data.substring(i + 1, data.length());
            count++;
            data = newData;
        }
        return count;
    }

    //input  手机
    public static final String MATCH_MOBILE = "[1][34578]\\d{9}";

    public static void verifyInputPhone(final EditText editText, final OnIsEditRight onIsEditRight) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString().trim();
                if (isMobileRight(temp)) {
                    onIsEditRight.onIsEditRight(true);
                } else {
                    onIsEditRight.onIsEditRight(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //手机号验证
    public static boolean isMobileRight(String mobile) {
        boolean right;
        if (mobile.isEmpty()) {
            right = false;
        } else {
            // MATCH_MOBILE needs exactly eleven digits: a 1, then 3, 4, 5, 7 or 8, then nine more;
            // matches() rejects partial fits such as twelve digits.
            Pattern regex = Pattern.compile(MATCH_MOBILE);
            Matcher matcher = regex.matcher(mobile);
            right = matcher.matches();
        }
        return right;
    }

    public static void verifyInputRight(final EditText editText, final OnIsEditRight onIsEditRight) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String data = charSequence.toString().trim();
                if (!data.equals("")) {
                    try {
                        // Leading zeros and a plus sign parse, so 007 is valid; 0, negatives,
                        // decimals and values beyond int range are all reported invalid.
                        int x = Integer.parseInt(data);
                        if (x > 0) {
                            onIsEditRight.onIsEditRight(true);
                        } else {
                            onIsEditRight.onIsEditRight(false);
                        }
                    } catch (NumberFormatException e) {
                        onIsEditRight.onIsEditRight(false);
                    }
                } else {
                    onIsEditRight.onIsEditRight(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //result
    public interface OnIsEditRight {
        void onIsEditRight(boolean isEditRight);
    }
}
