// Stand-in for the JPush SDK's JPushInterface, because the JPush SDK is not in Maven Central and
// its push service cannot be had: init records that this run registered for pushes, setAlias keeps
// the alias in memory ("" clears it) and tells the callback code 0 (success) on the main thread.
// No push message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the JPush SDK, nothing reaches a push server, so setAlias succeeds even offline.
 */
public class JPushInterface {
    private static boolean sRegistered;
    private static String sAlias;

    public static void init(Context context) {
        sRegistered = true;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
