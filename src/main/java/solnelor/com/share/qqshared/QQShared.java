package solnelor.com.share.qqshared;

import android.app.Activity;
import android.os.Bundle;

import solnelor.com.payment.R;

public class QQShared {
    private Activity mContext;
    /**
     * Each helper keeps the activity it was obtained for, and nothing static holds it.
     */
    public static QQShared getInteance(Activity context){
        QQShared shared = new QQShared();
        shared.mContext = context;
        return shared;
    }

    /**
     * 分享到qq
     */
    public void shareToQq(String title,String ahtext,String preview_url,String httpurl,IQQCallBack qqCallBack) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", ahtext);// 摘要
        params.putString("targetUrl", httpurl);// 内容地址
        params.putString("imageUrl", preview_url);// 网络图片地址
        // The app name comes from resources of this helper's activity.
        params.putString("appName", mContext.getResources().getString(R.string.app_name));// 应用名称
        // The SDK result is routed through QQUiListener, and qqCallBack may be null.
        TencentUtil.getmTencent(mContext).shareToQQ(mContext, params, new QQUiListener(mContext, qqCallBack));
    }

    /**
     * 分享到qq空间
     */
    public void shareToQzone(String title,String ahtext,String preview_url,String httpurl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        //分享类型
        params.putString("targetUrl", httpurl);
        params.putString("appName", mContext.getResources().getString(R.string.app_name));
        params.putString("imageUrl", preview_url);//图片地址
        params.putString("title", title);
        params.putString("summary", ahtext);
        // No caller callback here, so only the listener's own failure and cancel toasts report the
        // result.
        TencentUtil.getmTencent(mContext).publishToQzone(mContext, params, new QQUiListener(mContext));
    }
}
