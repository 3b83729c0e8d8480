// Stand-in for the WeChat open SDK's PayReq, because the WeChat SDK is not in any public
// registry: a WeChat Pay order as the app's server signed it. Sending it never pays here (see
// WXAPIFactory).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
