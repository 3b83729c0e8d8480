/*
 * Fetches the user's personal record from URL_PERSONAL and reports one spendable amount to a
 * callback. The callback runs from either the success or the failure path of the request, with the
 * sum of account balance and overdraft on success and 0 on any error.
 */
package com.solnelor.gaibang.solnelor.tools;

import android.app.Activity;
import android.view.View;

import com.solnelor.gaibang.homepage.bean.MyBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.http.url.W_Url;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * 查询我的可用金额（账户余额 + 信用额度），成功时回调 ("成功", 金额)，否则回调 (提示, 0)
 */
public class MyRemainingSumUtils {

    /**
     * Message and amount come together; the message is "成功" only on success, so it also serves as
     * the status.
     */
    public interface OnMyRemainingSumListener {
        void remainingSum(String message, double price);
    }

    /**
     * Convenience overload that shows the loading view during the request.
     */
    public static void initRemainingSum(Activity activity, View view, OnMyRemainingSumListener listener) {
        initRemainingSum(activity, view, true, listener);
    }

    /**
     * @param isLoading 请求期间是否显示加载页
     */
    public static void initRemainingSum(Activity activity, View view, boolean isLoading, final OnMyRemainingSumListener listener) {
        AsyHttpClicenUtils.getNewInstance(view).asyHttpClicenUtils(activity, MyBean.class, view, false, new IUpdateUI<MyBean>() {
            @Override
            public void update(MyBean allData, LoadingAndRetryManager manager) {
                if (!allData.isSuccess()) {
                    listener.remainingSum(allData.getMsg(), 0);
                } else {
                    // Account and overdraft are added. For example, account 50.5 and overdraft 100
                    // report 150.5.
                    listener.remainingSum("成功", allData.getData().getUser_info().getAccount() + allData.getData().getUser_level().getOverdraft());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager manager) {
                // Network failure uses a fixed message and 0, the same amount as a server-side
                // error.
                listener.remainingSum("请求失败，请稍后重试", 0);
            }
        }).post(W_Url.URL_PERSONAL, Z_RequestParams.user_id(activity), isLoading);
    }
}
