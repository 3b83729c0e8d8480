/*
 * Runs the phone-and-password login screen. After the views are injected, validators are attached
 * to both inputs, and the login button is enabled only while both report valid. On submit it posts
 * the credentials, stores the returned account settings, then fetches the account's security
 * status before finishing the login activity and opening the main one. The two validity flags are
 * shared between the validator callbacks and isLogin, and mIsXiao stops UI work after the view is
 * destroyed. Phone changes are also passed to a static listener that is set from outside through
 * setOnPhoneListener.
 */
package com.solnelor.gaibang.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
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
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.bean.LoginBean;
import com.solnelor.gaibang.my.bean.MyAccountBean;
import com.solnelor.gaibang.my.help.LoginUtils;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.LoginListener;

/**
 * 登录界面
 */

public class LoginFragment extends Fragment {
    @InjectView(R.id.m_phone_edt)
    EditText mPhoneEdt;//手机号
    @InjectView(R.id.m_cancle)
    ImageView mCancle;//取消
    @InjectView(R.id.m_phone_edt_bg)
    View mPhoneEdtBg;//手机号下方view
    @InjectView(R.id.m_phone_hint)
    TextView mPhoneHint;//手机号错误信息
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;//密码
    @InjectView(R.id.m_look)
    ImageView mLook;//密码可视
    @InjectView(R.id.m_pass_edt_bg)
    View mPassEdtBg;
    @InjectView(R.id.m_pass_hint)
    TextView mPassHint;//密码提示
    @InjectView(R.id.m_go_login)
    Button mGoLogin;//登录
    @InjectView(R.id.m_parent)
    LinearLayout mParent;

    /**
     * Both flags start false, and isLogin enables the button only when both are true, so each
     * validator callback has to report true at least once.
     */
    private boolean mIsPhoneRight = false;//手机号
    private boolean mIsPasswordRight = false;//密码
    private LoginUtils mLoginUtils;
    private boolean mIsPasswordLook = false;
    /**
     * Static, so one listener is shared by every instance and outlives any single fragment. The
     * phone callback calls it with no null check, so it needs to be set before the phone field is
     * edited.
     */
    private static LoginListener mPhoneListener;//传出去的接口
    /**
     * Set true in onDestroyView and false again in onCreateView, so a re-created view gets its
     * validators.
     */
    boolean mIsXiao = false;//切换Fragment 注意消掉内存


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are injected here, so the fields are filled before onActivityCreated attaches
        // validators to them.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.inject(this, view);
        mIsXiao = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Validators are attached here rather than in onCreateView because LoginUtils is built
        // from getActivity().
        initView();
    }

    /**
     * 设置监听
     */
    public static void setOnPhoneListener(LoginListener listener) {
        mPhoneListener = listener;
    }


    private void initView() {
        if (!mIsXiao) {
            editListener();//监听
        }
    }

    /**
     * 监听手机号和密码是否正确
     */
    private void editListener() {
        // A new LoginUtils is made on each call, so a re-created view gets validators bound to its
        // own widgets.
        mLoginUtils = new LoginUtils(getActivity());
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean right) {
                mIsPhoneRight = right;
                isLogin();
                if (!mIsXiao) {

                    // The emptiness check uses the untrimmed text, so a field holding "   " is not
                    // equal to "" and passes, and dispatch then receives an empty trimmed string.
                    if (!mPhoneEdt.getText().toString().equals("")) {
                        mPhoneListener.dispatch(mPhoneEdt.getText().toString().trim());
                    }
                }
            }
        });

        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean right) {
                // Records the password field's validity from its validator and re-checks the
                // button with the new value.
                mIsPasswordRight = right;
                isLogin();
            }
        });
    }

    /**
     * 判断是否能登录
     */
    private void isLogin() {
        Log.e("123", "isLogin");
        // Skipped after onDestroyView, since reset has nulled mGoLogin by then. Example: phone
        // valid and password invalid gives true && false, so the button is disabled.
        if (!mIsXiao) {
            if (mIsPhoneRight && mIsPasswordRight) {
                mGoLogin.setEnabled(true);
            } else {
                mGoLogin.setEnabled(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set before reset, so any validator callback that arrives later sees it and
        // leaves the nulled views alone.
        mIsXiao = true;
        ButterKnife.reset(this);
    }

    /*登陆*/
    private void login() {

        // Both fields are read at the moment of the click and posted. On a successful response
        // with non-null data, every stored setting comes from element 0 of the data list, so that
        // list needs at least one entry.
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), LoginBean.class, mParent, false, new IUpdateUI<LoginBean>() {


            @Override
            public void update(LoginBean allData, LoadingAndRetryManager manager) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {

                    if (allData.getData() != null) {
                        BaseActivity.toast("登录成功");

                        // Each numeric value is converted to a String by concatenation before it
                        // is stored; getDiscount is passed as it is.
                        UserInfoUtils.setMypersonalQuanxian(getActivity(), allData.getData().get(0).getStatus() + "");  // 子账号权限


                        UserInfoUtils.setDemandPrice(getActivity(),
                                allData.getData().get(0).getDemand_cost() + "");  // 需求价格

                        UserInfoUtils.setServerPrice(getActivity(), allData.getData().get(0).getService_charge() + "");

                        UserInfoUtils.setDemandDiscount(getActivity(), allData.getData().get(0).getDemand_bili() + "");
                        UserInfoUtils.setServiceDiscount(getActivity(), allData.getData().get(0).getService_bili() + "");
                        UserInfoUtils.setInformationDiscount(getActivity(), allData.getData().get(0).getInformation_bili() + "");
                        UserInfoUtils.setZhidingDiscount(getActivity(), allData.getData().get(0).getInformation_top() + "");
                        // getDate reads this id back for its request, so it has to be stored
                        // before getDate is called below.
                        UserInfoUtils.setId(getActivity(), allData.getData().get(0).getId() + "");
                        UserInfoUtils.setOverDraft(getActivity(), allData.getData().get(0).getOverdraft() + "");
                        UserInfoUtils.setDiscount(getActivity(), allData.getData().get(0).getDiscount());
                        JiGuangUtils.registJiGuang(getActivity());
                        // Runs only after a successful login has stored the account values, which
                        // chains the second request behind the first.
                        getDate();
                    }

                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager manager) {

            }


        }).post("https://www.service-portal.example/api/login/index", W_RequestParams.login(mPhoneEdt.getText().toString(), mPassEdt.getText().toString()), true);
    }

    @OnClick({R.id.m_go_login, R.id.m_look, R.id.m_cancle})
    public void onClick(View view) {
        // The three click targets wired in the injector are told apart by view id.
        switch (view.getId()) {
            case R.id.m_go_login://登录
                login();
                break;
            case R.id.m_look: //密码是否可视
                // When the flag is true, the password is shown with the open icon; otherwise it is
                // masked with the off icon. The flag then flips, so the next click takes the other
                // branch.
                if (mIsPasswordLook) {
                    mPassEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);
                } else {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);
                }
                // The input type has just changed, so the cursor is placed back at the end of the
                // text.
                mPassEdt.setSelection(mPassEdt.length());//光标到最后
                mIsPasswordLook = !mIsPasswordLook;
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
        }
    }


    /**
     * Posts the stored user id and records the account's pwd_status as "1" or "0". On any
     * successful response it then finishes the login activity and starts MainActivity. If the data
     * is null, Ispass is left as it was, but the switch of activities still happens.
     */
    private void getDate() {
        Log.e("123", "AAA");


        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), MyAccountBean.class,
                mParent, false, new IUpdateUI<MyAccountBean>() {

                    @Override
                    public void update(MyAccountBean allData, LoadingAndRetryManager manager) {
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());

                        } else {


                            if (allData.getData() != null) {
                                Log.e("123", "AAA");
                                if (allData.getData().isPwd_status()) {
                                    UserInfoUtils.setIspass(getActivity(), "1");
                                    Log.e("123", "BBB");
                                } else {
                                    UserInfoUtils.setIspass(getActivity(), "0");
                                    Log.e("123", "CCC");
                                }
                            }

                            // Finishes the activity held in LoginActivity's static mLoginRegister
                            // field before starting MainActivity, so the login screen is closed
                            // and not left behind it.
                            LoginActivity.mLoginRegister.finish();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager manager) {
                    }


                }).post("https://www.service-portal.example/api/user/safe", W_RequestParams.accountAs(UserInfoUtils.getId(getActivity())),
                true);
    }

}
