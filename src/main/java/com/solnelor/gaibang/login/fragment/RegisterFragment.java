/*
 * Runs a sign-in screen that logs a user in with a phone number and a verification code. After
 * ButterKnife binds the views, onActivityCreated wires LoginUtils watchers that report whether the
 * phone and code inputs are valid, and isLogin enables the submit button only when both are.
 * Submitting posts the phone and code; a successful reply stores prices, discounts, overdraft and
 * user id through UserInfoUtils. getDate then fetches the account state, stores the password flag,
 * closes the login activity and opens MainActivity. mIsXiao turns true once the view is destroyed
 * and stops callbacks from touching views that are no longer bound.
 */
package com.solnelor.gaibang.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.solnelor.tools.JiGuangUtils;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.login.activity.CodeLoginActivity;
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.bean.LoginBean;
import com.solnelor.gaibang.my.bean.MyAccountBean;
import com.solnelor.gaibang.my.help.LoginUtils;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.LoginListener;

public class RegisterFragment extends Fragment {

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
    @InjectView(R.id.m_forget_pass)
    TextView mForgetPass;
    @InjectView(R.id.m_go_login)
    Button mGoLogin;

    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    private boolean mIsEmail = false;
    /**
     * Last validity reported by the phone watcher; also gates the code request in onClick.
     */
    private boolean mIsPhoneRight = false;
    /**
     * Last validity reported by the code watcher; combined with mIsPhoneRight in isLogin.
     */
    private boolean mIsCodeRight = false;
    private LoginUtils mLoginUtils;

    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before any field read, since initView and the listeners dereference
        // these views.
        ButterKnife.inject(this, view);
        // Cleared on every new view because onDestroyView sets it true and the same fragment
        // instance can create its view again.
        mIsXiao = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView so getActivity() is available when LoginUtils is
        // built.
        initView();
        BaseActivity.requestNullData(getActivity(), mParent);
    }

    private void initView() {
        if (!mIsXiao) {
            editListener();
        }

    }


    private void editListener() {
        // A phone string dispatched through LoginFragment's listener is written into this
        // fragment's phone field.
        LoginFragment.setOnPhoneListener(new LoginListener() {
            @Override
            public void dispatch(String phone) {
                mPhoneEdt.setText(phone);
            }
        });
        // Kept in a field so the watchers it installs share one LoginUtils instance for this view.
        mLoginUtils = new LoginUtils(getActivity());
        // 登录输入框监听
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean right) {
                mIsPhoneRight = right;
                // The check drops reports that arrive after onDestroyView, when mGoLogin has been
                // reset to null.
                if (!mIsXiao) {
                    isLogin();
                }
            }
        });

        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean right) {
                mIsCodeRight = right;
                if (!mIsXiao) {
                    isLogin();
                }
            }
        });
    }

    /**
     * Example: the phone watcher reports true and the code watcher has reported false, so the
     * button stays disabled; once the code watcher reports true, both flags hold and the button is
     * enabled.
     */
    private void isLogin() {
        if (!mIsXiao) {
            if (mIsPhoneRight && mIsCodeRight) {
                mGoLogin.setEnabled(true);
            } else {
                mGoLogin.setEnabled(false);
            }
        }
    }




    /**
     * Package-private, declared here but read throughout; false while the view is bound, true
     * after it is destroyed.
     */
    boolean mIsXiao = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before ButterKnife.reset so the guards in the callbacks already skip work by the
        // time the fields become null.
        mIsXiao = true;
        ButterKnife.reset(this);
    }

    @OnClick({R.id.m_cancle, R.id.m_code_cancle, R.id.m_get_code, R.id.m_forget_pass, R.id.m_go_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // The code request uses the trimmed phone text and passes mGetCode and mParent
                // along with the fixed argument "2".
                if (mIsPhoneRight){
                    WHelperUtil.initHttpYzm(getActivity(), mPhoneEdt.getText().toString().trim(), mGetCode, mParent, "2");
                }
                else{

                    BaseActivity.toast("手机号不正确");
                }

                break;
            case R.id.m_forget_pass:
                // This entry point opens CodeLoginActivity instead of handling the action in this
                // fragment.
                Intent intent = new Intent(getActivity(), CodeLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.m_go_login:
                login();
                break;
        }
    }

    /**
     * The reply is acted on only when isSuccess is true and data is non-null. Every stored value
     * comes from the first element of the data list and is turned into a String by appending "".
     * The phone and code are sent untrimmed, unlike the code request in onClick.
     */
    private void login() {
            //请求联网
            AsyHttpClicenUtils.getNewInstance(mParent)
                    .asyHttpClicenUtils(getActivity(), LoginBean.class, mParent, false, new IUpdateUI<LoginBean>() {
                        @Override
                        public void update(LoginBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                            if (!allData.isSuccess()) {
                                BaseActivity.toast(allData.getMsg());
                            } else {
                                if (allData.getData() != null) {
                                    BaseActivity.toast("登录成功");
                                    UserInfoUtils.setDemandPrice(getActivity(), allData.getData().get(0).getDemand_cost() + "");
                                    UserInfoUtils.setServerPrice(getActivity(), allData.getData().get(0).getService_charge() + "");
                                    UserInfoUtils.setDemandDiscount(getActivity(), allData.getData().get(0).getDemand_bili() + "");
                                    UserInfoUtils.setServiceDiscount(getActivity(), allData.getData().get(0).getService_bili() + "");
                                    UserInfoUtils.setInformationDiscount(getActivity(), allData.getData().get(0).getInformation_bili() + "");
                                    UserInfoUtils.setZhidingDiscount(getActivity(), allData.getData().get(0).getInformation_top() + "");
                                    UserInfoUtils.setOverDraft(getActivity(), allData.getData().get(0).getOverdraft() + "");
                                    UserInfoUtils.setId(getActivity(), allData.getData().get(0).getId() + "");
                                    // Must follow setId, because getDate builds its request from
                                    // UserInfoUtils.getId.
                                    getDate();
                                    //注册极光推送
                                    JiGuangUtils.registJiGuang(getActivity());
                                }
                            }

                        }

                        // A failed request leaves the screen as it is; no message or state change
                        // happens here.
                        @Override
                        public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

                        }
                    }).post("https://www.shop.example/api/login/loginNote", W_RequestParams.register(mPhoneEdt.getText().toString(), mCodeEdt.getText().toString()), true);
        }

    /**
     * Posts the stored user id; on success it saves "1" when isPwd_status is true and "0"
     * otherwise, then leaves the login flow.
     */
    private void getDate() {
        AsyHttpClicenUtils.getNewInstance(mParent)
                .asyHttpClicenUtils(getActivity(), MyAccountBean.class, mParent, false, new IUpdateUI<MyAccountBean>() {
                    @Override
                    public void update(MyAccountBean bean, LoadingAndRetryManager loadingAndRetryManager) {
                        if (!bean.isSuccess()) {
                            BaseActivity.toast(bean.getMsg());
                        } else {
                            if (bean.getData() != null) {
                                Log.e("123", "AAAA" + bean.getData().isPwd_status());
                                if (bean.getData().isPwd_status()) {
                                    UserInfoUtils.setIspass(getActivity(), "1");
                                } else {
                                    UserInfoUtils.setIspass(getActivity(), "0");
                                }
                            }
                            //账户状态存好后再关闭登录页（关闭后 getActivity() 为空）
                            LoginActivity.mLoginRegister.finish();
                            // MainActivity opens whenever the request succeeds, even if data was
                            // null and no password flag was stored.
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }
                    }

                    // Failure is ignored, so the login activity stays open and no password flag is
                    // written.
                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

                    }
                }).post("https://www.shop.example/api/user/safe", W_RequestParams.accountAs(UserInfoUtils.getId(getActivity())), true);
    }
}
