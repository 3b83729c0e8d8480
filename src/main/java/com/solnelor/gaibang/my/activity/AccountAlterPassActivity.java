/*
 * Lets the user change the password using a code requested for the phone number stored in
 * UserInfoUtils. Two LoginUtils listeners report whether the new password and the code are
 * acceptable. Each stores a flag and calls isLogin, which enables the submit button only when both
 * flags are true. Submitting posts the code, the new password, the stored user id and the stored
 * phone. A successful reply shows a toast and closes the screen; an unsuccessful one shows the
 * server message.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.text.InputType;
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
import com.solnelor.gaibang.my.help.LoginUtils;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

@AhView(R.layout.activity_account_alter_pass)
public class AccountAlterPassActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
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
    @InjectView(R.id.m_pass_edt1)
    EditText mPassEdt1;
    @InjectView(R.id.m_look1)
    ImageView mLook1;
    @InjectView(R.id.m_pass_edt_bg1)
    View mPassEdtBg1;
    @InjectView(R.id.m_pass_hint1)
    TextView mPassHint1;
    @InjectView(R.id.m_go_login)
    Button mGoLogin;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Created once in editListener, where it installs the listeners on the password and code
     * inputs.
     */
    private LoginUtils mLoginUtils;

    /**
     * These flags start false and change only in the LoginUtils callbacks, so the submit button
     * keeps its layout state until the first callback fires.
     */
    private boolean mIsPasswordRight1 = false;//密码是否正确
    private boolean mIsPasswordRight = false;//手机号是否正确
    /**
     * Read and inverted on each eye-icon tap; it decides which input type that tap applies.
     */
    private boolean mIsPasswordLook1 = false;//密码是否能查看
    private boolean mIsCodeRight = false;//验证码是否输入正确

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("修改密码");
        initView();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        editListener();
    }

    /**
     * 输入框的事件监听
     */
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // The listener type is EditPhoneListener and its callback is isPhoneRight, but here it
        // reports on the password field mPassEdt1.
        mLoginUtils.setPasswordListener(mPassEdt1, mPassHint1, mPassEdtBg1, mLook1, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean isRight) {
                mIsPasswordRight1 = isRight;
                isLogin();
            }
        });
        //验证码是否正确
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {
                mIsCodeRight = isRight;
                isLogin();
            }
        });
    }

    /**
     * 是否能登陆更改
     */
    private void isLogin() {
        // Both checks must pass. For example, a valid password with a code reported as wrong
        // leaves mIsCodeRight false, so the button is disabled.
        if (mIsPasswordRight1 && mIsCodeRight) {
            mGoLogin.setEnabled(true);
        } else {
            mGoLogin.setEnabled(false);
        }
    }

    /**
     * 修改密码接口
     */
    private void alterPassword() {
        // The id and phone come from UserInfoUtils, not from this screen's inputs, so only the
        // code and password fields are read at send time.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast("修改成功");
                        finish();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                    }
                })
                .post("https://www.app-host.example/api/user/phoneeditpwd", W_RequestParams.accountPass(mCodeEdt.getText().toString(), mPassEdt1.getText().toString(), UserInfoUtils.getId(this), UserInfoUtils.getPhone(this)), true);
    }

    @OnClick({R.id.m_title_return, R.id.m_code_cancle, R.id.m_get_code, R.id.m_look1, R.id.m_go_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle://删除
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code://获取验证码
                // The stored phone is checked before any code request. A failed check shows a
                // toast and breaks out without sending anything.
                if (!WHelperUtil.isMobileRight(this, UserInfoUtils.getPhone(this))){
                    toast("手机号不正确");
                    break;
                }
                WHelperUtil.initHttpYzm(this,UserInfoUtils.getPhone(this),mGetCode,mLie,"1");
                break;
            case R.id.m_look1://查看密码
                // When the flag is true, the text is shown with the open icon; when false, it is
                // masked with the off icon. The flag flips afterwards, so successive taps
                // alternate between the two states.
                if (mIsPasswordLook1) {
                    mPassEdt1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook1.setImageResource(R.mipmap.login_open);
                } else {
                    mPassEdt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook1.setImageResource(R.mipmap.login_off);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                mPassEdt1.setSelection(mPassEdt1.length());
                mIsPasswordLook1 = !mIsPasswordLook1;
                break;
            case R.id.m_go_login://修改密码
                alterPassword();
                break;
        }
    }

}
