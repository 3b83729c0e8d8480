// Stand-in for the Qiniu SDK's UploadOptions, because the Qiniu SDK's storage server cannot be had
// (see UploadManager). The app always passes null, so it holds nothing.
package com.qiniu.android.storage;

public class UploadOptions {
}
