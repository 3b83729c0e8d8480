/*
 * Builds a WeChat Pay request from the server's prepayId, the app and merchant ids from string
 * resources, a random nonce and the current time in seconds, signs it, and hands it to the WeChat
 * app through IWXAPI. Only a refused sendReq reaches payCallBack here, with code 1.
 */
package solnelor.com.payment.weixin.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

import solnelor.com.payment.R;
import solnelor.com.payment.zhifubao.PayCallBack;

/**
 * 微信支付：用服务器返回的 prepayId 组成支付请求、签名后交给微信
 */
public class PayUtils {
    private static PayUtils mPayUtils;

    /**
     * The instance has no fields, so each call works from its arguments alone.
     */
    public static PayUtils getInstance() {
        if (mPayUtils == null) {
            mPayUtils = new PayUtils();
        }
        return mPayUtils;
    }

    /**
     * 微信没能接收请求（如没有安装微信）时回调 1 支付失败
     */
    public void startWxPay(Activity activity, PayCallBack payCallBack, String prepayId) {
        String appId = activity.getString(R.string.wxpay_appid);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = activity.getString(R.string.wxpay_mchid);
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // 32 hex characters: a random UUID with its hyphens removed.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // 参数按名字排序拼接，最后加商户密钥，MD5 后转大写
        req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + activity.getString(R.string.wxpay_apikey)).toUpperCase();
        if (!api.sendReq(req)) {
            payCallBack.payCallBack(1);
        }
    }

    private String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns the signed byte into 0..255 so %02x prints two lowercase hex
                // digits, e.g. -1 becomes ff; the caller uppercases the 32-character result.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
