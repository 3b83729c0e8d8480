/*
 * Lazily creates one process-wide IWXAPI from the wxpay_appid string resource and registers that
 * app id once. Every later call returns the same instance, whatever context it passes.
 */
package solnelor.com.share.weixinshared;

import android.content.Context;

import solnelor.com.payment.R;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinUtil {
    private static IWXAPI api;
    public static IWXAPI getmTencent(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wxpay_appid));
            api.registerApp(context.getString(R.string.wxpay_appid));
            //将AppId对接已注册
        }
        return api;
    }
}
