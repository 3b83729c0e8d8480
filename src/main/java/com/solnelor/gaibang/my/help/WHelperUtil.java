/*
 * Static helpers that share no state. One requests a verification code and runs a 60-second
 * countdown on the button. Others check a phone string, empty both cache directories recursively,
 * and map a growth value to a position on a five-segment level bar.
 */
package com.solnelor.gaibang.my.help;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.solnelor.gaibang.http.url.W_Url;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.tool.BaseBean;

import java.io.File;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * 验证码、手机号校验、清除缓存、会员进度
 */
public class WHelperUtil {

    /**
     * 获取验证码，发送成功后按钮倒计时60秒
     *
     * @param type 验证码类型，原样发给服务器（"1"、"2"）
     */
    public static void initHttpYzm(Activity activity, String phone, final Button button, View parent, String type) {
        // Phone and type are sent as received; the phone is not checked here, so callers validate
        // it first.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        // The request posts to URL_SEND_CODE with the loading view enabled. On failure, nothing is
        // shown and the button stays enabled.
        AsyHttpClicenUtils.getNewInstance(parent).asyHttpClicenUtils(activity, BaseBean.class, parent, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager manager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    BaseActivity.toast("验证码已发送");
                    // The button is disabled before the countdown starts, so it cannot request
                    // another code until onFinish re-enables it.
                    button.setEnabled(false);
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Adding 999 before the integer division rounds up. For example,
                            // 59,400 ms left gives (59,400 + 999) / 1000 = 60, shown as "60s", and
                            // 800 ms gives "1s", so "0s" is never shown.
                            button.setText((millisUntilFinished + 999) / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            button.setEnabled(true);
                            button.setText("重新获取");
                        }
                    }.start();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager manager) {
            }
        }).post(W_Url.URL_SEND_CODE, params, true);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileRight(Context context, String phone) {
        // String.matches requires the whole string to match: 1 followed by exactly ten digits.
        // Spaces, a plus sign or a twelfth digit all fail.
        return phone.matches("1\\d{10}");
    }

    /**
     * 清除缓存：删除应用缓存目录下的文件
     */
    public static void clearMenonyCache(Context context) {
        // Internal and external cache are both emptied. A null external directory, when none is
        // available, is skipped by deleteFiles.
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    /**
     * Depth-first: each child's contents are deleted before the child itself. A plain file returns
     * early because listFiles gives null, and the starting directory itself is kept.
     */
    private static void deleteFiles(File dir) {
        if (dir == null || dir.listFiles() == null) {
            return;
        }
        for (File file : dir.listFiles()) {
            deleteFiles(file);
            file.delete();
        }
    }

    /**
     * 会员进度：进度条宽度按5个等级平均分，返回成长值在宽度上的位置
     *
     * @param max    进度条宽度
     * @param growth 成长值
     */
    public static double getPingjun(double max, double growth) {
        // Five segments, each max / 5 wide. With max 500, growth 200 falls in the 100–300 band:
        // 100 × 1 + 100 × (200 − 100) / 200 = 150.
        double[] levels = {0, 100, 300, 500, 1000, 3000};
        double part = max / (levels.length - 1);
        for (int i = 1; i < levels.length; i++) {
            // Growth of 3000 or more matches no band and returns max. A negative growth falls in
            // the first band and gives a negative position.
            if (growth < levels[i]) {
                return part * (i - 1) + part * (growth - levels[i - 1]) / (levels[i] - levels[i - 1]);
            }
        }
        return max;
    }
}
