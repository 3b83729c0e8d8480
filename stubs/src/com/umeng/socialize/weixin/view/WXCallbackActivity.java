// Stand-in for the Umeng share SDK's WXCallbackActivity, because the Umeng SDK is not in any
// public registry: the screen WeChat would open with its answer; the subclass hands the intent
// to IWXAPI.handleIntent and takes the answer in onReq/onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
