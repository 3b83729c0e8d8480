// Stand-in for the QQ open SDK's IUiListener, because the QQ SDK is not in any public registry.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
