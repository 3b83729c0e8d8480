// Stand-in for the Qiniu SDK's ResponseInfo, because the Qiniu SDK's storage server cannot be had
// (see UploadManager): the HTTP outcome of one upload.
package com.qiniu.android.http;

/**
 * The SDK's ResponseInfo also exposes statusCode and error fields.
 */
public class ResponseInfo {
    private final int mStatusCode;

    /** statusCode: the HTTP status, or -1 when no answer came */
    public ResponseInfo(int statusCode) {
        mStatusCode = statusCode;
    }

    public boolean isOK() {
        return mStatusCode == 200;
    }
}
