// Stand-in for the WeChat open SDK's WXAPIFactory, because the WeChat SDK is not in any public
// registry and the WeChat app is not installed here: the API says WeChat is not installed, keeps
// the app id it is given, and sends nothing (sendReq answers false), so no share is made and no
// payment is paid. An intent that carries WeChat's answer as the int extra "wxapi_errcode" is
// handed to the handler's onResp by handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(appId);
    }

    private static class WXApi implements IWXAPI {
        private String mAppId;

        WXApi(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** Keeps the id; there is no WeChat to register it with. */
        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            android.util.Log.e("WXAPI", "WeChat is not installed, request not sent (appId " + mAppId + ")");
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wxapi_errcode")) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra("wxapi_errcode", BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }
    }
}
