/*
 * A launch screen that checks permissions and the app version before entry. onCreate runs the
 * update check at once when PermissionsUtils.getPremission(1) returns false. Otherwise
 * onRequestPermissionsResult decides: it runs the check when the permission is granted and
 * finishes on denial. upDate compares the server's Android version string with the installed
 * version name. Equal strings open MainActivity and close this screen. Any difference shows an
 * update dialog, and dismissing that dialog without pressing update also closes the screen.
 */
package com.solnelor.gaibang.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.UpdateBean;
import com.solnelor.gaibang.utils.BaseDialogUtils;
import com.solnelor.gaibang.utils.UpdateVersionUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

@AhView(R.layout.activity_start)
public class StartActivity extends BaseActivity {

    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    @InjectView(R.id.activity_start)
    RelativeLayout activityStart;
    private boolean mIsUpdate=false;//用户是否点击了更新，未点击时关闭弹窗即退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 请求权限
         */
        PermissionsUtils permissionsUtils=new PermissionsUtils(this);
        if(!permissionsUtils.getPremission(1)){
            upDate();//检测更新
        }
    }

    /**
     * 检测更新
     */
    private void upDate(){
        // mParent is the view handed to the HTTP helper for this request, and the response is
        // parsed into UpdateBean.
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(StartActivity.this, UpdateBean.class, mParent,false, new IUpdateUI<UpdateBean>() {
            @Override
            public void update(final UpdateBean allData, LoadingAndRetryManager viewManage) {
                // On a failed response only the message is shown, and the user stays on this
                // screen with no navigation.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    Log.e("UpdateVersionUtils","版本号::"+allData.getData().getAndroidversion());
                    UpdateVersionUtils updateVersionUtils=UpdateVersionUtils.newInstance(StartActivity.this);
                    // This is plain string equality, so any difference counts as an update, even a
                    // lower server version. For example, an installed "1.2.0" against a server
                    // "1.2" shows the dialog.
                    if(!updateVersionUtils.getVersionName().equals(allData.getData().getAndroidversion())){
                        //需要更新版本
                        new BaseDialogUtils(StartActivity.this,R.layout.dialog_update_message,0.8f) {
                            @Override
                            protected boolean convert(Holder holder) {
                                // Only the right button is wired. Its click sets mIsUpdate before
                                // dismissing, so the dismiss listener sees the flag and keeps the
                                // activity open while the download runs.
                                holder.getView(R.id.tvBtnRight).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIsUpdate=true;
                                        //更新版本
                                        UpdateVersionUtils updateVersionUtils=UpdateVersionUtils.newInstance(StartActivity.this);
                                        updateVersionUtils.loadNewVersionProgress(allData.getData().getAndroidurl());
                                        dismiss();
                                    }
                                });
                                return false;
                            }
                        }.setOnDismissListener(new DialogInterface.OnDismissListener() {//用户取消更新版本
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Any dismissal other than the update button leaves mIsUpdate
                                // false, so the start screen finishes.
                                if(!mIsUpdate)
                                   finish();
                            }
                        });
                    }else {
                        //进入MainActivity页面
                        Log.e("UpdateVersionUtils","进入MainActivity");
                        startActivity(new Intent(StartActivity.this,MainActivity.class));
                        // Finishing after starting MainActivity removes this screen from the back
                        // stack.
                        finish();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.shop.example/api/index/android", W_RequestParams.myPerson(UserInfoUtils.getId(this) + ""), false);
    }

    /**
     * 请求动态权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first grant result decides. An empty result array is treated like a
                // denial and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("权限","同意");
                    upDate();//检测更新
                } else {
                    Log.e("权限","拒绝");
                    finish();
                }
                break;
            default:
                // Request codes other than 1 fall through to the base class handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
