// Stand-in for the WeChat open SDK's WXAPIFactory, because the WeChat SDK is not in any public
// registry and the WeChat app can't be had here. The share app is a plain stand-in: a share
// request (SendMessageToWX.Req) is taken and answered as WeChat answers, by opening the app's
// <package>.wxapi.WXEntryActivity with the answer (ERR_OK) as the int extra "wxapi_errcode", which
// handleIntent hands to the handler's onResp. WeChat Pay is a billing service: a pay request is
// not taken (sendReq answers false), so nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context.getApplicationContext(), appId);
    }

    private static class WXApi implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        WXApi(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, whereas the WeChat SDK checks whether the WeChat app is on the
            // device.
            return true;
        }

        /** Keeps the id. */
        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendMessageToWX.Req)) {
                android.util.Log.e("WXAPI", "WeChat Pay can't be had, request not sent (appId " + mAppId + ")");
                return false;
            }
            SendMessageToWX.Req share = (SendMessageToWX.Req) req;
            // No argument check: a null message throws here, while the SDK's sendReq returns false
            // for a request that fails its checks.
            android.util.Log.i("WXAPI", "share to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : "chat") + ": " + share.message.title);
            final Intent answer = new Intent().setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtra("wxapi_errcode", BaseResp.ErrCode.ERR_OK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mContext.startActivity(answer);
                }
            });
            return true;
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
