/*
 * Adapts the Tencent SDK's IUiListener to IQQCallBack. Each SDK outcome is forwarded as the
 * matching CallBackType when a callback was supplied. Error and cancel also show a throttled toast
 * on the activity.
 */
package solnelor.com.share.qqshared;

import android.app.Activity;

import solnelor.com.payment.zhifubao.AhTost;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQUiListener implements IUiListener{
    private Activity mActivity;
    private IQQCallBack mQQCallBack;
    /**
     * Without a callback, only the error and cancel toasts take effect.
     */
    public QQUiListener(Activity activity) {
        mActivity = activity;
    }
    public QQUiListener(Activity activity, IQQCallBack qqCallBack) {
        mActivity = activity;
        mQQCallBack = qqCallBack;
    }

    /**
     * The response object is ignored, and success shows no toast.
     */
    @Override
    public void onComplete(Object response) {
        //分享成功
        if(mQQCallBack!=null){
            mQQCallBack.qqCallBack(IQQCallBack.CallBackType.success);
        }
    }

    @Override
    public void onError(UiError uiError) {
        if(mQQCallBack!=null){
            mQQCallBack.qqCallBack(IQQCallBack.CallBackType.error);
        }
        AhTost.toast(mActivity, "分享失败");
    }

    @Override
    public void onCancel() {
        if(mQQCallBack!=null){
            mQQCallBack.qqCallBack(IQQCallBack.CallBackType.cancel);
        }
        AhTost.toast(mActivity, "取消分享");
    }
}
