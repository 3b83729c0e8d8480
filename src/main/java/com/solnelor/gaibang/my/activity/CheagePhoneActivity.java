/*
 * Runs a three-step flow for changing the account's phone number. Each step lives in its own
 * panel, and only one panel is shown at a time. mOne takes the current password; a successful
 * response hides it and shows mTwo. mTwo takes the new phone number and a code; a successful
 * response shows the mThree panel. All clicks go through onClick, which switches on the view id.
 * LoginUtils watches the phone and code fields and reports through callbacks into two flags.
 * isLogin combines those flags to decide whether nextTwo is enabled. Error responses show the
 * server's message; the sendFail callbacks are empty, so nothing on screen changes on that path.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.help.LoginUtils;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@AhView(R.layout.activity_cheage_phone)
public class CheagePhoneActivity extends BaseActivity {

    /**
     * These fields are filled by the injector and are valid only after binding and before reset.
     */
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_images)
    ImageView mImages;
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;
    @InjectView(R.id.next_one)
    Button nextOne;
    @InjectView(R.id.m_one)
    LinearLayout mOne;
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
    @InjectView(R.id.next_two)
    Button nextTwo;
    @InjectView(R.id.m_two)
    LinearLayout mTwo;
    @InjectView(R.id.m_three_icon)
    ImageView mThreeIcon;
    @InjectView(R.id.m_mine_btn_next3)
    Button mMineBtnNext3;
    @InjectView(R.id.m_three)
    RelativeLayout mThree;
    @InjectView(R.id.m_bottom_text)
    HtmlTextView mBottomText;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Created once in editListener. It keeps the listeners it attached for as long as the activity
     * lives.
     */
    private LoginUtils mLoginUtils;
    /**
     * Both flags start false. isLogin runs only from a validation callback, though, so until one
     * fires, nextTwo keeps whatever enabled state the layout gives it.
     */
    private boolean mIsPhoneRight = false;
    private boolean mIsCodeRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        mTitle.setText("修改手机验证");
        editListener();

        // The bottom text includes a tel: link. Its visibility is switched on only when step two
        // is shown, and switched off again at step three.
        mBottomText.setHtml("\"<font size = 12 color= 666666>设置手机验证后，可用于快速找回密码及支付密码。" +
                "验证身份遇到问题？" +
                "您可以<font>  " +
                "<B><a href=\"tel:400-000-0000\" >联系客服</a></B> ");


    }

    /**
     * 验证手机号
     */
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // The callback is called isPasswordRight, but here it reports whether the phone field is
        // valid. Each report re-evaluates the button state right away.
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isRight) {
                mIsPhoneRight = isRight;
                isLogin();
            }
        });

        // Same pattern for the code field: store the result, then recompute whether nextTwo is
        // enabled.
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {
                mIsCodeRight = isRight;
                isLogin();
            }
        });
    }

    /**
     * Enables nextTwo only when both flags are true. For example, a valid phone with a
     * still-invalid code gives true && false, so the button stays disabled.
     */
    private void isLogin() {
        if (mIsPhoneRight && mIsCodeRight) {
            nextTwo.setEnabled(true);
        } else {
            nextTwo.setEnabled(false);
        }
    }

    /**
     * The id list must match the views given click listeners in the injector. An id not listed
     * there never reaches this method.
     */
    @OnClick({R.id.m_title_return, R.id.m_code_cancle, R.id.m_get_code, R.id.m_cancle, R.id.next_one, R.id.next_two, R.id.m_mine_btn_next3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // Sends the trimmed phone text, the get-code button, mLie, and the literal "2" to
                // the helper. Here no check is made that the phone is valid first.
                WHelperUtil.initHttpYzm(this, mPhoneEdt.getText().toString().trim(), mGetCode, mLie, "2");
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
            case R.id.next_one:
                // The password is trimmed before the check, so input of only spaces counts as
                // empty and shows the prompt instead of sending a request.
                if (!mPassEdt.getText().toString().trim().equals("")) {
                    changePhone1();
                } else {
                    toast("请输入密码进行验证");
                }
                break;
            case R.id.next_two:
                // Nothing is checked here. The code relies on nextTwo being enabled only after
                // both fields have been reported valid.
                changePhone2();
                break;
            case R.id.m_mine_btn_next3:
                finish();
                break;
        }
    }

    /**
     * 输入密码进行验证
     */
    private void changePhone1() {
        // Posts the user id from UserInfoUtils together with the trimmed password. mLie is passed
        // as the view the HTTP helper works with.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                        // Both branches toast the server message, but only a successful response
                        // moves the user on to the second panel.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast(allData.getMsg());
                            // The step image is swapped to match the panel now shown.
                            mImages.setImageResource(R.mipmap.grzx_sjhb_2);
                            mOne.setVisibility(View.GONE);
                            mTwo.setVisibility(View.VISIBLE);
                            mBottomText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

                    }
                })
                .post("https://www.app.example/api/user/doChangeMobile", W_RequestParams.alertPhone1(UserInfoUtils.getId(this), mPassEdt.getText().toString().trim()), true);
    }

    /**
     * 验证ok进行输入新的手机号
     */
    private void changePhone2() {
        // Posts the user id, the trimmed code and the trimmed phone, in the order alertPhone2
        // takes them.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // On success this moves to the final panel and hides the bottom text.
                            // The mMineBtnNext3 button in that panel only closes the activity.
                            mImages.setImageResource(R.mipmap.grzx_sjhb_3);
                            mTwo.setVisibility(View.GONE);
                            mThree.setVisibility(View.VISIBLE);
                            mBottomText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

                    }
                })
                .post("https://www.app.example/api/user/doChangeMobile1", W_RequestParams.alertPhone2(UserInfoUtils.getId(this)
                        , mCodeEdt.getText().toString().trim(), mPhoneEdt.getText().toString().trim()), true);

    }
}
