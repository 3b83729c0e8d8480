/*
 * Runs the first step of password recovery, where the user enters a phone number and a
 * verification code. Two LoginUtils listeners report whether each field is valid into flags, and
 * isLogin enables the submit button only when both are true. Submitting posts the phone and code
 * to the lostpwd endpoint. On success the screen closes and SetPasswordActivity opens, carrying
 * the returned user id and code id. On a rejected request the server's message is shown as a
 * toast. The get-code button requests a code only once the phone has been reported valid.
 */
package com.solnelor.gaibang.login.activity;

import android.content.Intent;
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

/**
 * The annotation gives BaseActivity the layout to inflate. The fields below are filled by
 * CodeLoginActivity$$ViewInjector.
 */
@AhView(R.layout.activity_code_login)
public class CodeLoginActivity extends BaseActivity {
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
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Created in editListener and used to attach the validators to both input fields.
     */
    private LoginUtils mLoginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the views being bound during super.onCreate; otherwise mTitle would still be
        // null here.
        mTitle.setText("忘记密码");
        initView();
    }

    private void initView() {
        editListener();
    }

    /**
     * These flags hold the latest validity reported by the listeners, and isLogin reads the phone
     * and code ones.
     */
    private boolean mIsPhoneRight=false;
    private boolean mIsPasswordRight=false;
    private boolean mIsPasswordLook=false;
    private boolean mIsCodeRight=false;
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // The callback type and method are named for passwords, but here they carry the phone
        // field's validity. The result is stored in mIsPhoneRight and the button state is
        // recomputed.
        mLoginUtils.setPhoneListener(mPhoneEdt,mPhoneHint,mCancle,mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean right) {
                mIsPhoneRight=right;
                isLogin();
            }
        });
        // Same pattern for the verification code. Each report refreshes the button, so editing
        // either field can turn it on or off.
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg,mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean right) {
                mIsCodeRight=right;
                isLogin();
            }
        });
    }

    /**
     * The button is enabled only when both flags are true. For example, a valid phone with an
     * invalid code leaves it disabled.
     */
    private void isLogin() {
        if (mIsPhoneRight && mIsCodeRight) {
            mGoLogin.setEnabled(true);
        } else {
            mGoLogin.setEnabled(false);
        }
    }

    /**
     * Sends the trimmed phone and the untrimmed code text. Whether it succeeds is decided from
     * AlterPassBean.isSuccess, not from the transport.
     */
    private void checkCode(){
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(
                this,
                AlterPassBean.class,
                mLie,
                new IUpdateUI<AlterPassBean>() {
                    @Override
                    public void update(AlterPassBean allData, LoadingAndRetryManager retryManager) {
                        // A server-side rejection only shows the returned message, and the user
                        // stays on this screen.
                        if(!allData.isSuccess()){
                            toast(allData.getMsg());
                        }else {
                            // finish runs before startActivity but does not stop it. The net
                            // effect is that this screen leaves the back stack once the next one
                            // is shown.
                            finish();
                            Intent intent=new Intent(CodeLoginActivity.this,SetPasswordActivity.class);
                            // Only the first element of the data list is read. Prefixing an empty
                            // string turns the ids into strings, because SetPasswordActivity reads
                            // them with getStringExtra.
                            intent.putExtra("user_id",""+allData.getData().get(0).getUserId());
                            intent.putExtra("code",""+allData.getData().get(0).getCodeId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

                    }
                }
        ).post("https://www.service.example/api/login/lostpwd", W_RequestParams.forgetPass1(mPhoneEdt.getText().toString().trim(),mCodeEdt.getText().toString()), true);
    }

    /**
     * Single handler for all five clickable ids, reached through the listeners set by the
     * injector.
     */
    @OnClick({R.id.m_title_return, R.id.m_code_cancle, R.id.m_get_code,R.id.m_go_login,R.id.m_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // A code is requested only after the phone listener has reported the number valid.
                // Otherwise a toast is shown and nothing is sent.
                if(!mIsPhoneRight){
                    toast("手机号不正确");
                }else {
                    // The trimmed phone, the get-code button and the container are handed to the
                    // shared helper, which takes care of the request.
                    WHelperUtil.initHttpYzm(this, mPhoneEdt.getText().toString().trim(), mGetCode, mLie, "1");
                }
                break;
            case R.id.m_go_login:
                checkCode();
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
        }
    }
}
