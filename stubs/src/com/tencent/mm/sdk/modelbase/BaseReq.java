// Stand-in for the WeChat open SDK's BaseReq, because the WeChat SDK is not in any public
// registry: a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** 请求的标识，WeChat 在回应中带回 */
    public String transaction;
}
