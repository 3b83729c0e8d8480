/*
 * Lets the user set a password from a single input. A LoginUtils password listener stores whether
 * the text is acceptable, and isLogin copies that flag onto the submit button's enabled state. A
 * successful reply shows a toast, stores "1" through UserInfoUtils.setIspass and closes the
 * screen; an unsuccessful reply only shows the server message. The eye icon switches the input
 * between masked and visible text.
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

@AhView(R.layout.activity_account_pass)
public class AccountPassActivity extends BaseActivity {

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
    @InjectView(R.id.m_go_login)
    Button mGoLogin;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;


    private LoginUtils mLoginUtils;

    /**
     * Stays false until the listener first reports, so the button keeps its layout state until
     * then.
     */
    private boolean mIsPasswordRight = false;//密码是否正确
    /**
     * Read and inverted on each eye-icon tap to choose the input type that tap applies.
     */
    private boolean mIsPasswordLook = false;//密码是否能查看

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mTitle.setText("设置密码");
        mLoginUtils = new LoginUtils(this);
        // The listener type is EditPhoneListener and its callback is isPhoneRight, yet here it
        // reports on the password field mPassEdt.
        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean isRight) {
                mIsPasswordRight = isRight;
                isLogin();
            }
        });


    }

    /**
     * 是否能登陆更改
     */
    private void isLogin() {
        // The button follows only the latest report, so text that was valid and then becomes
        // invalid disables it again.
        if (mIsPasswordRight) {
            mGoLogin.setEnabled(true);
        } else {
            mGoLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_go_login, R.id.m_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_go_login://确认修改
                setPassword();
                break;
            case R.id.m_look://查看密码
                // True shows the text with the open icon, and false masks it with the off icon.
                // The flag flips afterwards, so successive taps alternate.
                if (mIsPasswordLook) {
                    mPassEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);
                } else {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);
                }
                // Puts the cursor back at the end, since setting a new input type can move it.
                mPassEdt.setSelection(mPassEdt.length());
                mIsPasswordLook = !mIsPasswordLook;
                break;
        }
    }

    /**
     * 设置密码接口
     */
    private void setPassword() {
        // The request sends the stored user id, then the same field text for both of
        // alteraccount's other two arguments.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast("设置成功");
                            // Written only on a successful reply, so a failed request leaves the
                            // stored value as it was.
                            UserInfoUtils.setIspass(AccountPassActivity.this, "1");
                            finish();

                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                    }
                })
                .post("https://www.app-host.example/api/user/doeditpwd", W_RequestParams.alteraccount(UserInfoUtils.getId(this), mPassEdt.getText().toString(), mPassEdt.getText().toString()), true);
    }


}
