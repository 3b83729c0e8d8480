/*
 * Handles the result of a WeChat share. onCreate passes the launching intent to the SDK with this
 * activity as handler, and the SDK answers through onReq or onResp. onResp reports the outcome
 * through the static WeiXinShared set by setNewSharedUtil, then closes the activity.
 */
package com.solnelor.gaibang.wxapi;

import android.os.Bundle;

import solnelor.com.share.weixinshared.IWXShared;
import solnelor.com.share.weixinshared.WeiXinShared;
import solnelor.com.share.weixinshared.WeiXinUtil;

import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private IWXAPI api;
    /**
     * Static, so it is null when no share of this process set it (e.g. after a restart); onResp
     * then only closes, with no callback.
     */
    private  static  WeiXinShared mSharedUtil;
    /**
     * Call this before launching a share, because onResp reads this field when the answer arrives
     * and skips the callback while it is null.
     */
    public static void setNewSharedUtil(WeiXinShared sharedUtil){
        mSharedUtil= sharedUtil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WeiXinUtil.getmTencent(this);
        // The intent is dispatched before super.onCreate, and this activity is the handler that
        // receives the result.
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only success, auth denied and user cancel are handled. Any other error code leaves the
        // activity open and sends no callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mSharedUtil != null) mSharedUtil.mIWXShared.sharedCallback(IWXShared.WXCallback.success);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (mSharedUtil != null) mSharedUtil.mIWXShared.sharedCallback(IWXShared.WXCallback.error);
                BaseActivity.toast("分享失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mSharedUtil != null) mSharedUtil.mIWXShared.sharedCallback(IWXShared.WXCallback.cancel);
                BaseActivity.toast("取消分享");
                finish();
                break;
        }

    }
}
