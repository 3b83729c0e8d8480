/*
 * Feedback screen that sends the user's text to the server. A submit click trims the text into the
 * content field and, if it is not empty, feedBack posts it with the user id. A successful response
 * shows the server's message and closes the screen, while the back arrow and the cancel button
 * close it without sending.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.hint.AhTost;

/**
 * 意见反馈
 */
@AhView(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_refund_edt)
    EditText mRefundEdt;
    @InjectView(R.id.m_refund_cancel)
    Button mRefundCancel;
    @InjectView(R.id.m_refund_ok)
    Button mRefundOk;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Set by the submit click and read by feedBack when building the request, so it always holds
     * the text from the latest submit.
     */
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("意见反馈");
    }


    @OnClick({R.id.m_title_return, R.id.m_refund_cancel, R.id.m_refund_ok})
    public void onClick(View view) {
        // Back and cancel do the same thing here: both simply finish the activity.
        switch (view.getId()) {
            case R.id.m_title_return://返回键
                finish();
                break;
            case R.id.m_refund_cancel: //取消
                finish();
                break;
            case R.id.m_refund_ok:
                // Trimming means whitespace-only input such as "   " becomes "" and is rejected
                // with the hint toast instead of being sent.
                content = mRefundEdt.getText().toString().trim();
                if (!content.equals("")) {
                    Log.e("123", "USer_id" + UserInfoUtils.getId(this) + content);
                    feedBack();
                } else {
                    toast("请填写意见后才能提交哦");
                }

                break;
        }
    }


    /**
     * Posts the user id and content; on success the server's message is shown and the screen
     * closes, on a failed response only that message is toasted and the screen stays.
     */
    private void feedBack() {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            AhTost.toast(FeedBackActivity.this, allData.getMsg());
                            finish();

                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                        // A network failure is only logged, so the user gets no message and the
                        // screen stays open for another try.
                        Log.e("1", exception.getDetail() + "");

                    }
                }).post("https://www.app-server.example/api/user/feedback",
                W_RequestParams.feedBack(UserInfoUtils.getId(this), content), false);

    }
}
