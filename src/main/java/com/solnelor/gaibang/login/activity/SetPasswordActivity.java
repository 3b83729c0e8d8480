/*
 * Runs the second step of password recovery. The user id and code id passed from CodeLoginActivity
 * are read as extras. A LoginUtils validator on the password field drives a flag, and that flag
 * enables or disables the submit button. The eye icon switches the field between masked and plain
 * input. Submitting posts the code id, user id and new password to the setpwd endpoint. On success
 * a toast is shown, this screen finishes and LoginActivity is opened without an "index" extra, so
 * it starts on its register page. A rejected request shows the server's message.
 */
package com.solnelor.gaibang.login.activity;

import android.content.Intent;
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
import com.solnelor.gaibang.my.bean.AlterPassBean;
import com.solnelor.gaibang.my.help.LoginUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

@AhView(R.layout.activity_set_password)
public class SetPasswordActivity extends BaseActivity {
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
    /**
     * Defaults to empty strings. They stay empty unless both extras are non-empty.
     */
    String mUserId = "";
    String mCodeId = "";
    private LoginUtils mLoginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Sets the title to an empty string.
        mTitle.setText("");
        // Both extras must be present, because getStringExtra returns null for a missing key and
        // equals is called on the result. Both values are copied only when neither is empty.
        if (!getIntent().getStringExtra("user_id").equals("") &&
                !getIntent().getStringExtra("code").equals("")) {
            mUserId = getIntent().getStringExtra("user_id");
            mCodeId = getIntent().getStringExtra("code");
        }
        mLoginUtils = new LoginUtils(this);
        // The callback type and method are named for phones, but here they report the password
        // field's validity, which goes into mIsPasswordRight.
        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean right) {
                mIsPasswordRight = right;
                isLogin();
            }
        });
    }

    private boolean mIsPasswordRight = false;
    /**
     * Records which input mode the next tap of the eye icon will switch to. It starts false.
     */
    private boolean mIsPasswordLook = false;

    /**
     * The submit button follows the single password flag: enabled when it is true, disabled when
     * it is false.
     */
    private void isLogin() {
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
            case R.id.m_go_login:
                setPassword();
                break;
            case R.id.m_look:
                // Trace: on the first tap the flag is false, so the field is masked and the "off"
                // icon is shown, then the flag becomes true. The second tap makes the text visible
                // with the "open" icon.
                if (mIsPasswordLook) {
                    mPassEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);
                } else {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                mPassEdt.setSelection(mPassEdt.length());
                // The flag is flipped after the branch, so each tap uses the opposite mode from
                // the one before it.
                mIsPasswordLook = !mIsPasswordLook;
                break;
        }
    }

    /**
     * The password text is sent untrimmed. The argument order is code id, user id, then password.
     */
    private void setPassword() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(
                this,
                AlterPassBean.class,
                mLie,
                new IUpdateUI<AlterPassBean>() {
                    @Override
                    public void update(AlterPassBean allData, LoadingAndRetryManager retryManager) {
                        // A rejected request only shows the returned message, and the user can
                        // edit the password and try again.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast("修改成功");
                            // This screen finishes before LoginActivity starts. Because no "index"
                            // extra is passed, LoginActivity's back arrow will later open
                            // MainActivity.
                            finish();
                            Intent intent = new Intent(SetPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

                    }
                }
        ).post("https://www.service.example/api/login/setpwd", W_RequestParams.forgetPass2(mCodeId, mUserId, mPassEdt.getText().toString()), true);
    }
}
