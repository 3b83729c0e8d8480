/*
 * Lazily creates one process-wide Tencent instance from the qq_appid string resource. Later calls
 * reuse it, whatever context they pass.
 */
package solnelor.com.share.qqshared;

import android.content.Context;

import solnelor.com.payment.R;

import com.tencent.tauth.Tencent;

public class TencentUtil {
    private static Tencent mTencent;

    public static Tencent getmTencent(Context context) {
        if(mTencent==null){
            mTencent=Tencent.createInstance(context.getResources().getString(R.string.qq_appid),context);//参数是 APPid
        }
        return mTencent;
    }
}
