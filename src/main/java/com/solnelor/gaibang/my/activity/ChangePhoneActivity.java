/*
 * Runs a three-panel flow that moves the logged-in user's verified phone number to a new one.
 * Panel one asks for a code sent to the stored phone and sends it to the server with the user id.
 * A successful reply hides that panel and shows panel two, where a new phone and its own code are
 * entered and posted. A second success shows panel three, whose button only closes the screen.
 * LoginUtils validators on the new-phone fields feed two boolean flags, which the click handler
 * and isLogin read.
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

@AhView(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {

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
    @InjectView(R.id.m_code_edts)
    EditText mCodeEdts;
    @InjectView(R.id.m_code_cancles)
    ImageView mCodeCancles;
    @InjectView(R.id.m_get_codes)
    Button mGetCodes;
    @InjectView(R.id.m_code_edt_bgs)
    View mCodeEdtBgs;
    @InjectView(R.id.m_code_hints)
    TextView mCodeHints;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads injected fields right away, so the views must already be bound when
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        mTitle.setText("修改手机验证");
        editListener();
        // Sets the bottom note with a telephone link. Its visibility is later switched by the two
        // request callbacks: it is shown on reaching panel two and hidden on reaching panel three.
        mBottomText.setHtml("\"<font size = 12 color= 666666>设置手机验证后，可用于快速找回密码及支付密码。验证身份遇到问题？您可以\u003C" +
                "font\u003E  \u003CB\u003E<a href=\"tel:400-000-0000\" >联系客服</a>\u003C/B\u003E ");
    }

    private LoginUtils mLoginUtils;
    private void editListener() {
        // A new LoginUtils is created on every call and kept in a field, so editListener is meant
        // to run once per activity instance.
        mLoginUtils = new LoginUtils(this);
        // The validator watches the new-phone input and updates its hint, clear icon and
        // background. The callback stores the verdict and recomputes button state on every change.
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg,
                new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isRight) {
                mIsPhoneRight = isRight;
                isLogin();
            }
        });
        // The same pattern for the new-phone code field. Its verdict goes into mIsCodeRight, the
        // second input that isLogin checks.
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg,
                mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {
                mIsCodeRight = isRight;
                isLogin();
            }
        });
    }

    /**
     * 验证通过能够点击下一步
     */
    private boolean mIsPhoneRight = false;
    private boolean mIsCodeRight = false;
    /**
     * Enables mMineBtnNext3 only when both validator flags are true. For example, a valid phone
     * with an invalid code leaves it disabled. It is called only from the two validator callbacks.
     */
    private void isLogin(){
        if(mIsPhoneRight && mIsCodeRight){
            mMineBtnNext3.setEnabled(true);
        } else{
            mMineBtnNext3.setEnabled(false);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_code_cancles, R.id.m_get_codes, R.id.next_one, R.id.m_cancle,
            R.id.m_code_cancle, R.id.m_get_code, R.id.next_two, R.id.m_three_icon, R.id.m_mine_btn_next3})
    public void onClick(View view) {
        // Ids bound in the injector without a click listener, such as the title-bar right texts,
        // never reach this switch.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // Uses the validator's last verdict rather than re-checking the text. Breaking
                // early means no code request is sent for a number the validator rejected.
                if (!mIsPhoneRight) {
                    toast("手机号不正确");
                    break;
                }
                // Requests a code for the typed new phone, trimmed. The new-phone button and the
                // shared container view are passed so the helper can work with them.
                WHelperUtil.initHttpYzm(this, mPhoneEdt.getText().toString().trim(), mGetCode, mLie, "2");
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
            case R.id.m_code_cancles:
                mCodeEdts.setText("");
                break;
            case R.id.m_get_codes:
                // Panel one's code goes to the phone stored for the current user, not to any typed
                // number, so this step proves control of the old number.
                WHelperUtil.initHttpYzm(this, UserInfoUtils.getPhone(this), mGetCodes, mLie, "2");
                break;
            case R.id.next_one:
                // The input is trimmed first, so input of only spaces counts as empty and shows a
                // toast instead of sending a request.
                if(!mCodeEdts.getText().toString().trim().equals("")) {
                    changePhone1();
                } else{
                    toast("请输入密码进行验证");
                }
                break;
            case R.id.next_two:
                // No local check here: the server reply in changePhone2 alone decides whether
                // panel three appears.
                changePhone2();
                break;
            case R.id.m_mine_btn_next3:
                finish();
                break;
        }
    }

    /**
     * 判断旧手机的验证码是否正确
     */
    private void changePhone1() {
        // Posts the user id and the trimmed panel-one code, using mLie as the container for the
        // loading display. A successful reply shows its message and swaps in the step-two image,
        // hiding panel one and showing panel two. A failed reply only shows the message, so the
        // user stays on panel one.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                // Both branches toast the server's message. Only the success branch also advances
                // the panels.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    mImages.setImageResource(R.mipmap.grzx_sjhb_2);
                    mOne.setVisibility(View.GONE);
                    mTwo.setVisibility(View.VISIBLE);
                    mBottomText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

            }
        }).post("https://www.app.example/api/user/doChangeMobile",
                W_RequestParams.alertPhone11(UserInfoUtils.getId(this), mCodeEdts.getText().toString().trim()), true);
    }

    /**
     * 判断新手机验证码是否正确
     */
    private void changePhone2() {
        // Posts the user id, the new-phone code and the new phone number, all trimmed. Success
        // swaps to the step-three image, replaces panel two with panel three and hides the bottom
        // note. Failure toasts the message and leaves panel two in place for a retry.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mImages.setImageResource(R.mipmap.grzx_sjhb_3);
                    mTwo.setVisibility(View.GONE);
                    mThree.setVisibility(View.VISIBLE);
                    mBottomText.setVisibility(View.GONE);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
            }
        }).post("https://www.app.example/api/user/doChangeMobile1",
                W_RequestParams.alertPhone2(UserInfoUtils.getId(this),
                        mCodeEdt.getText().toString().trim(), mPhoneEdt.getText().toString().trim()), true);
    }
}
