/*
 * Shows a screen with a fixed title whose text fields are filled from a single POST sent when the
 * screen is created. On a successful reply the version, code, service, phone and ICP values are
 * copied into five bound TextViews. An unsuccessful reply only shows its message as a toast, and a
 * transport failure changes nothing on screen.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.AboutBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

/**
 * 关于我们
 */
@AhView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_banben)
    TextView mBanben;
    @InjectView(R.id.m_weixin)
    TextView mWeixin;
    @InjectView(R.id.m_seeting_weixin)
    LinearLayout mSeetingWeixin;
    @InjectView(R.id.m_yihe_email)
    TextView mYiheEmail;
    @InjectView(R.id.m_seeting_email)
    LinearLayout mSeetingEmail;
    @InjectView(R.id.m_yihe_phone)
    TextView mYihePhone;
    @InjectView(R.id.m_seeting_advice)
    LinearLayout mSeetingAdvice;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_ipc)
    TextView mIpc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing in this class assigns the @InjectView fields, so they must already be set once
        // super.onCreate returns. intiView writes to mTitle right after this call, and the request
        // callback writes to other bound fields.
        super.onCreate(savedInstanceState);
        intiView();
    }

    private void intiView() {
        mTitle.setText("关于丐帮");
        getAbout();
    }

    /**
     * 关于丐帮接口
     */
    private void getAbout() {
        // mLie is given both to getNewInstance and as the view argument of the request setup. The
        // callback receives the reply already parsed as an AboutBean, and the request sends
        // W_RequestParams.accountAs with an empty argument.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, AboutBean.class, mLie , new IUpdateUI<AboutBean>() {
                    @Override
                    public void update(AboutBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()){
                            toast(allData.getMsg());
                        }else {
                            // The version gets a leading "v", so a reply version of 2.1 shows as
                            // v2.1.
                            mBanben.setText("v"+allData.getData().getAndroidversion());
                            mWeixin.setText(allData.getData().getWx_code());
                            mYiheEmail.setText(allData.getData().getService());
                            mYihePhone.setText(allData.getData().getTel());
                            mIpc.setText(allData.getData().getIcp());
                        }
                    }

                    // Empty, so a failed request leaves every field with the text it has in the
                    // layout.
                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                    }
                })
                .post("https://www.app-host.example/api/index/about", W_RequestParams.accountAs(""), true);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
