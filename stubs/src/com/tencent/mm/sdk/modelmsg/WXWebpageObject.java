// Stand-in for the WeChat open SDK's WXWebpageObject, because the WeChat SDK is not in any public
// registry: a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
