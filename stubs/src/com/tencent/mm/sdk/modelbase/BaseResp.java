// Stand-in for the WeChat open SDK's BaseResp, because the WeChat SDK is not in any public
// registry: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
