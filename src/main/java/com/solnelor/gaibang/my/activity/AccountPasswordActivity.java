/*
 * Lets a signed-in user set a new password by typing it into two fields. LoginUtils watches each
 * field and reports validity through a callback, which sets mIsPasswordRight or mIsPasswordRight1
 * and then calls isLogin. isLogin enables the submit button only when both flags are true. The eye
 * icons switch each field between masked and visible text. Submit posts the user id with both
 * field values to the revisepwd endpoint and closes the screen once the server reports success.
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
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

@AhView(R.layout.activity_account_password)
public class AccountPasswordActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;
    @InjectView(R.id.m_look)
    ImageView mLook;
    @InjectView(R.id.m_pass_edt_bg)
    View mPassEdtBg;
    @InjectView(R.id.m_pass_hint)
    TextView mPassHint;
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


    private LoginUtils mLoginUtils;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Both flags start false and change only through the LoginUtils callbacks, so until the first
     * report the button keeps whatever enabled state the layout gives it.
     */
    private boolean mIsPasswordRight = false;
    private boolean mIsPasswordRight1 =false;
    /**
     * Each look flag decides what the next tap does. With the flag false, a tap applies the masked
     * input type and the login_off icon, then sets the flag true. The next tap shows plain text
     * with login_open and clears the flag.
     */
    private boolean mIsPasswordLook = false,mIsPasswordLook1 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mTitle straight after super.onCreate, so the views must already be bound
        // when that call returns.
        initView();
    }
    private void initView() {
        mTitle.setText("修改密码");
        editListener();
    }

    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // The callback type and method carry phone names, but here they report on the first
        // password field and feed mIsPasswordRight.
        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean isRight) {
                mIsPasswordRight = isRight;
                isLogin();
            }
        });
        mLoginUtils.setPasswordListener(mPassEdt1, mPassHint1, mPassEdtBg1, mLook1, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean isRight) {
                mIsPasswordRight1 = isRight;
                isLogin();
            }
        });
    }
    private void isLogin(){
        if(mIsPasswordRight&&mIsPasswordRight1){
            mGoLogin.setEnabled(true);
        }else{
            mGoLogin.setEnabled(false);
        }
    }
    @OnClick({R.id.m_title_return, R.id.m_look1, R.id.m_go_login, R.id.m_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_look1:
                if(mIsPasswordLook1){
                    mPassEdt1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook1.setImageResource(R.mipmap.login_open);
                }else{
                    mPassEdt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook1.setImageResource(R.mipmap.login_off);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                mPassEdt1.setSelection(mPassEdt1.length());
                mIsPasswordLook1 = !mIsPasswordLook1;
                break;
            case R.id.m_go_login:
                alterPassword();
                break;
            case R.id.m_look:
                if(mIsPasswordLook){
                    mPassEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);
                }else{
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);
                }
                mPassEdt.setSelection(mPassEdt.length());
                mIsPasswordLook = !mIsPasswordLook;
                break;
        }
    }
    /**
     * Sends the raw, untrimmed text of both fields. sendFail has an empty body, so a failed
     * request produces no toast from this screen.
     */
    private void alterPassword() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {

            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                // When the request is rejected, the server's own message is shown and the screen
                // stays open for another try. On success a fixed message is shown and the activity
                // closes.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast("设置成功");
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.service.example/api/user/revisepwd", W_RequestParams.alterPassAll(UserInfoUtils.getId(this), mPassEdt.getText().toString(),mPassEdt1.getText().toString()), true);
    }
}
