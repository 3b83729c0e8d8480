/*
 * Builds an Alipay order string of quoted key=value pairs from string resources and the arguments,
 * appends an RSA-SHA1 signature of exactly that string plus sign_type, and runs PayTask on a new
 * thread because its pay call blocks until the payment flow ends. The raw result is reduced to a
 * PayCallBack code and delivered on the UI thread.
 */
package solnelor.com.payment.zhifubao;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solnelor.com.payment.R;

/**
 * 支付宝支付：拼订单、用商户私钥签名、调起支付，结果在主线程回调 PayCallBack
 */
public class ALPayClass {
    private static ALPayClass mALPayClass;

    public static ALPayClass getInstance() {
        if (mALPayClass == null) {
            mALPayClass = new ALPayClass();
        }
        return mALPayClass;
    }

    /**
     * @param outTradeNo 服务器生成的订单号
     * @param notifyUrl  支付宝通知服务器的地址
     * @param subject    商品名
     * @param body       商品详情
     * @param price      金额（元）
     */
    public void pay(final Activity activity, final PayCallBack payCallBack, String outTradeNo, String notifyUrl,
                    String subject, String body, String price) {
        String orderInfo = "partner=\"" + activity.getString(R.string.alipay_pid) + "\""
                + "&seller_id=\"" + activity.getString(R.string.alipay_seller) + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        // Only orderInfo is signed; sign and sign_type are appended after it, and sign returns the
        // signature already URL-encoded.
        final String payInfo = orderInfo + "&sign=\"" + sign(orderInfo, activity.getString(R.string.alipay_rsaprivatekey))
                + "\"&sign_type=\"RSA\"";
        new Thread() {
            @Override
            public void run() {
                // Blocks until the payment flow returns, which is why it runs on this worker
                // thread.
                final String result = new PayTask(activity).pay(payInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payCallBack.payCallBack(getCode(result));
                    }
                });
            }
        }.start();
    }

    /**
     * 9000 成功，6001 用户取消，其余（如 4000 失败、8000 处理中）按失败
     */
    private int getCode(String result) {
        // Takes the digits inside resultStatus={...}; a null result or no match gives an empty
        // status and so code 1. Example: "resultStatus={6001};memo={}" gives 6001 and code 2.
        Matcher matcher = Pattern.compile("resultStatus=\\{(\\d+)\\}").matcher(result == null ? "" : result);
        String status = matcher.find() ? matcher.group(1) : "";
        return "9000".equals(status) ? 0 : "6001".equals(status) ? 2 : 1;
    }

    /**
     * RSA(SHA1) 签名并 URL 编码；私钥不可用时签名为空，支付宝会拒绝这笔订单
     */
    private String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes its '+', '/' and
            // '=' for the order string.
            return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            Log.e("ALPayClass", "sign: " + e);
            return "";
        }
    }
}
