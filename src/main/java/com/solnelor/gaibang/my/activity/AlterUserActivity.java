/*
 * Lets the signed-in user change their username. Tapping mGo reads the text field and rejects any
 * length outside 5 to 24 characters with a toast. Otherwise it posts the name with the user id to
 * the doeditname endpoint. The server's message is shown whatever the outcome, and the screen
 * closes only when the response reports success.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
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

@AhView(R.layout.activity_alter)
public class AlterUserActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.m_cancle)
    ImageView mCancle;
    @InjectView(R.id.m_phone_edt_bg)
    View mPhoneEdtBg;
    @InjectView(R.id.m_go)
    Button mGo;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Holds the text read at the moment of the tap, which is the exact value that is validated and
     * then sent by alterUserName.
     */
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("用户名");
    }


    @OnClick({R.id.m_title_return, R.id.m_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_go:
                mUserName = mPhoneEdt.getText().toString();
                // Length counts raw characters with no trim. "abcd" (4) and a 25-character name
                // are rejected, while lengths 5 through 24 pass, spaces included.
                if(mUserName.length()>= 25|| mUserName.length()<5){
                    toast("请输入正确的用户名");
                    return;
                }
                alterUserName();
                break;
        }
    }

    private void alterUserName() {
        // sendFail has an empty body, so a failed request shows nothing from this screen and
        // leaves it open.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {

            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                // Both branches show the server's msg, but only success closes the activity, so
                // the user can edit and retry after a rejection.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.service.example/api/user/doeditname", W_RequestParams.alterUsername(mUserName, UserInfoUtils.getId(this)), true);
    }
}
