// Stand-in for the QQ open SDK's Tencent, because the QQ SDK is not in any public registry and
// the QQ app can't be had here. The share app is a plain stand-in: a share to QQ or Qzone is
// taken and reported to the given listener, on the main thread, as done (onComplete); no QQ
// screen is started, so no activity result comes from QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared("QQ", params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        shared("Qzone", params, listener);
    }

    /** Results of screens this stand-in never starts: none is QQ's, so the listener is not told. */
    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void shared(String where, Bundle params, final IUiListener listener) {
        Log.i("Tencent", "share to " + where + ": " + params.getString("title") + " " + params.getString("targetUrl"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports success with an empty JSON object, whereas QQ's SDK reports the
                // user's outcome, including onError or onCancel.
                listener.onComplete(new JSONObject());
            }
        });
    }
}
