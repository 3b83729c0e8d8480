/*
 * Lets the signed-in user bind a phone number confirmed by a verification code. LoginUtils watches
 * the phone and code fields and reports their validity into mIsPhoneRight and mIsCodeRight. After
 * each report, isLogin enables submit only when both flags hold. The get-code button asks
 * WHelperUtil to request a code for the trimmed number, but only once the phone flag is set.
 * Submit posts the user id, the code and the trimmed number to the bindtell endpoint, and the
 * screen closes on success.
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
import com.solnelor.gaibang.my.bean.AlterPassBean;
import com.solnelor.gaibang.my.help.LoginUtils;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

@AhView(R.layout.activity_bang_ding_phone)
public class BangDingPhoneActivity extends BaseActivity {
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
    @InjectView(R.id.m_phone_hint)
    TextView mPhoneHint;
    @InjectView(R.id.m_code_edt)
    EditText mCodeEdt;
    @InjectView(R.id.m_code_cancle)
    ImageView mCodeCancle;
    @InjectView(R.id.m_get_code)
    Button mGetCode;
    @InjectView(R.id.m_code_edt_bg)
    View mCodeEdtBg;
    @InjectView(R.id.m_code_hint)
    TextView mCodeHint;
    @InjectView(R.id.m_go_login)
    Button mGoLogin;

    private LoginUtils mLoginUtils;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    private boolean mIsPhoneRight = false,mIsPasswordRight =false;
    private boolean mIsPasswordLook = false,mIsCodeRight = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("忘记密码");
        initView();
    }
    private void initView() {
        editListener();
    }
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // The listener type and callback carry password names, but here they report on the phone
        // field and feed mIsPhoneRight.
        mLoginUtils.setPhoneListener(mPhoneEdt,  mPhoneHint,  mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isRight) {
                mIsPhoneRight = isRight;
                isLogin();
            }
        });
        // Arguments go edit, hint, background, then clear icon, which differs from the order in
        // the setPhoneListener call above.
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {
                mIsCodeRight = isRight;
                isLogin();
            }
        });
    }
    /**
     * Only the phone and code flags gate the submit button. It is recomputed on each callback, so
     * clearing a field disables it again only if LoginUtils reports the change.
     */
    private void isLogin(){
        if(mIsPhoneRight&&mIsCodeRight){
            mGoLogin.setEnabled(true);
        }else{
            mGoLogin.setEnabled(false);
        }
    }


    @OnClick({R.id.m_title_return, R.id.m_code_cancle, R.id.m_get_code, R.id.m_go_login,R.id.m_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle:
                // Clears the code field; any change in validity reaches isLogin only through the
                // LoginUtils callback.
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // Relies on the last reported phone flag rather than rechecking the text. The
                // number is trimmed and passed along with mGetCode, mLie and the literal "1" as
                // given.
                if(mIsPhoneRight){
                    WHelperUtil.initHttpYzm(this,mPhoneEdt.getText().toString().trim(),mGetCode, mLie,"1");
                }else{
                    toast("手机号不正确");
                }
                break;
            case R.id.m_go_login:
                bindPhone();
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
        }
    }

    private void bindPhone() {
        // The code is sent untrimmed while the phone number is trimmed. sendFail has an empty
        // body, so a failed request shows nothing here. When a response arrives, both branches
        // toast the server message, and only success finishes the activity.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, AlterPassBean.class, mLie, new IUpdateUI<AlterPassBean>() {

            @Override
            public void update(AlterPassBean allData, LoadingAndRetryManager retryManager) {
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
        }).post("https://www.service.example/api/user/bindtell", W_RequestParams.bangDing(UserInfoUtils.getId(this), mCodeEdt.getText().toString(), mPhoneEdt.getText().toString().trim()), true);
    }
}
