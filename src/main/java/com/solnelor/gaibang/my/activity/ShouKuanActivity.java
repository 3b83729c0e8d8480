/*
 * Shows the user's payment collection code. On creation it sets the title and posts the stored
 * user id to the server. When the reply succeeds and carries data, it loads the returned code_url
 * image into mImage. An unsuccessful reply shows the server's message as a toast, and the back
 * arrow simply finishes the activity.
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
import com.solnelor.gaibang.my.bean.ShoukuanBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;

/**
 * 收款码
 */
@AhView(R.layout.activity_shou_kuan)
public class ShouKuanActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_image)
    ImageView mImage;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("收款");
        getDate();
    }

    /**
     * mLie is passed to the HTTP helper both when it is created and as a call argument. The reply
     * is parsed into ShoukuanBean before update runs.
     */
    private void getDate() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, ShoukuanBean.class, mLie, new IUpdateUI<ShoukuanBean>() {
            @Override
            public void update(ShoukuanBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // A successful reply can still carry null data. In that case the image is not
                    // loaded and mImage keeps whatever the layout gave it.
                    if (allData.getData() != null)
                        ImageLoad.loadImgDefault(ShouKuanActivity.this, mImage, allData.getData().getCode_url());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.app-backend.example/api/user/collectioncode", W_RequestParams.goPay(UserInfoUtils.getId(this)), true);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
