// Stand-in for the Alipay SDK's PayTask, because the Alipay SDK is in no public registry and
// Alipay (its app and its server) can't be reached here. Alipay is a billing service, so pay
// answers "cancelled, unpaid" (resultStatus 6001). Only a test's own call to setNextResultPaid()
// makes the next pay answer paid (9000); then, as Alipay's server would, it also posts the trade
// notice (out_trade_no, total_fee, trade_status=TRADE_SUCCESS) to the order's notify_url, sent to
// the app's server setting (AsyHttpClicenUtils.serverUrl).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solnelor.com.asyhttp.AsyHttpClicenUtils;

/**
 * Unlike the Alipay SDK, no payment page opens and no Alipay app is needed: pay returns at once,
 * and on the paid path the device itself posts the trade notice.
 */
public class PayTask {
    private static boolean sNextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() is paid. */
    public static synchronized void setNextResultPaid() {
        sNextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = sNextPaid;
        sNextPaid = false;
        return paid;
    }

    /** Runs on a worker thread, as the SDK requires; answers Alipay's result string. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // The flag is cleared on every call, so one setNextResultPaid() pays exactly one order.
        if (!takePaid()) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        notifyServer(orderInfo);
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }

    private static void notifyServer(String orderInfo) {
        try {
            String body = "out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                    + "&total_fee=" + URLEncoder.encode(field(orderInfo, "total_fee"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    AsyHttpClicenUtils.serverUrl(field(orderInfo, "notify_url"))).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Log.i("PayTask", "notify " + conn.getResponseCode());
            conn.disconnect();
        } catch (Exception e) {
            Log.e("PayTask", "notify failed: " + e);
        }
    }
}
