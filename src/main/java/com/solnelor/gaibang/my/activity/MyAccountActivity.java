/*
 * Shows the signed-in user's account and security settings and sends taps on the rows to the
 * screens that change them. On each load it posts the user's id to the account endpoint. A
 * successful reply is kept in mAccountBean, and showDate fills the rows from it and saves the
 * password flag and phone number through UserInfoUtils. onClick reads mAccountBean to decide where
 * each row leads, so until the first successful reply most rows do nothing.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.MyAccountBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

@AhView(R.layout.activity_my_account)
public class MyAccountActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_username)
    TextView mUsername;
    @InjectView(R.id.m_user_name)
    LinearLayout mUserName;
    @InjectView(R.id.m_account_pass)
    TextView mAccountPass;
    @InjectView(R.id.m_account_safety)
    LinearLayout mAccountSafety;
    @InjectView(R.id.m_account_getphone)
    TextView mAccountGetphone;
    @InjectView(R.id.m_account_phone)
    LinearLayout mAccountPhone;
    @InjectView(R.id.m_account_getweichat)
    TextView mAccountGetweichat;
    @InjectView(R.id.m_account_weichat)
    LinearLayout mAccountWeichat;
    @InjectView(R.id.m_account_getqq)
    TextView mAccountGetqq;
    @InjectView(R.id.m_account_qq)
    LinearLayout mAccountQq;
    @InjectView(R.id.m_account_getweibo)
    TextView mAccountGetweibo;
    @InjectView(R.id.m_account_weibo)
    LinearLayout mAccountWeibo;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Holds the last account data received. It is null until a successful reply with data arrives,
     * and every click branch that reads it checks for null first.
     */
    private MyAccountBean.DataEntity mAccountBean;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("账户与安全");
        getDate();
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // mLie is handed to the helper as the view it manages while the request runs.
        // W_RequestParams.accountAs packs the user id from UserInfoUtils into the parameters.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, MyAccountBean.class, mLie, new IUpdateUI<MyAccountBean>() {
            @Override
            public void update(MyAccountBean allData, LoadingAndRetryManager retryManager) {
                // A reply marked unsuccessful only shows its message. A successful reply with null
                // data leaves the previous mAccountBean and the rows unchanged.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    if (null != allData.getData()) {
                        mAccountBean = allData.getData();
                        showDate();
                    }
                }
            }

            // Failures are ignored, so the rows keep whatever the last successful reply showed, or
            // their layout defaults if none has arrived.
            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.sample-app.example/api/user/safe", W_RequestParams.accountAs(UserInfoUtils.getId(this)),true);

    }

    /**
     * 展示数据
     */
    private void showDate() {
        //账号名
        mUsername.setText(mAccountBean.getName());
        //是否设置密码
        if (mAccountBean.isPwd_status()) {
            // Stores "1" or "0" as the password flag, and the hint changes along with it.
            UserInfoUtils.setIspass(this, "1");
            mAccountPass.setHint("修改密码");
        } else {
            mAccountPass.setHint("未设置密码");
            UserInfoUtils.setIspass(this, "0");
        }
        //是否有手机 换绑
        if (!(mAccountBean.getPhone()).equals("")) {
            // A non-empty phone is labelled for rebinding and saved through
            // UserInfoUtils.setPhone. An empty one is not saved, so any number stored earlier
            // stays as it was.
            mAccountGetphone.setText("换绑");
            UserInfoUtils.setPhone(this, mAccountBean.getPhone());
        } else {
            mAccountGetphone.setHint("未绑定");
        }
        //是否绑定QQ 解绑
        if (!mAccountBean.getQq_openid().equals("")) {
            // QQ and WeChat count as bound when their open id is a non-empty string, whereas Weibo
            // below is tested only against null.
            mAccountGetqq.setText("解绑");
        } else {
            mAccountGetqq.setHint("未绑定");
        }
        //是否绑定微信 解绑
        if (!mAccountBean.getWx_openid().equals("")) {
            mAccountGetweichat.setText("解绑");
        } else {
            mAccountGetweichat.setHint("未绑定");
        }
        //是否绑定微博 解绑
        if (mAccountBean.getXl_openid() != null) {
            mAccountGetweibo.setText("解绑");
        } else {
            mAccountGetweibo.setHint("未绑定");
        }
    }


    /**
     * One handler serves all seven ids, and the switch picks the branch from the clicked view's
     * id.
     */
    @OnClick({R.id.m_title_return, R.id.m_user_name, R.id.m_account_safety, R.id.m_account_phone, R.id.m_account_weichat, R.id.m_account_qq, R.id.m_account_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_user_name:
                // Goes on only when Login.goLogin returns true and account data has loaded. An
                // is_modify value of 0 opens AlterUserActivity; any other value only shows a toast
                // saying the name can be changed once.
                if (Login.goLogin(this) && mAccountBean != null) {
                    if (mAccountBean.getIs_modify()==0) {
                        mIntent = new Intent(this, AlterUserActivity.class);
                        startActivity(mIntent);
                    } else {
                        toast("用户名只能修改一次，您已修改过");
                    }
                }
                break;
            case R.id.m_account_safety:
                if (Login.goLogin(this) && mAccountBean != null) {
                    // Without a password the user goes straight to AccountPassActivity. With one,
                    // the DialogUtils subclass offers two routes: the left one, by phone
                    // verification code, needs a bound phone, and the right one, by old password,
                    // always opens AccountPasswordActivity.
                    if (!mAccountBean.isPwd_status()) {
                        mIntent = new Intent(this, AccountPassActivity.class);
                        startActivity(mIntent);
                    } else {
                        new DialogUtils(this, "修改密码", "请选择修改密码方式", "通过手机验证码修改", "通过旧密码修改") {
                            @Override
                            public void doClickLeft() {
                                if (mAccountBean.getPhone().equals("")) {
                                    toast("您还未绑定手机号，请先绑定手机号");
                                } else {
                                    mIntent = new Intent(MyAccountActivity.this, AccountAlterPassActivity.class);
                                    startActivity(mIntent);
                                }
                            }

                            @Override
                            public void doClickRight() {
                                mIntent = new Intent(MyAccountActivity.this, AccountPasswordActivity.class);
                                startActivity(mIntent);
                            }
                        };

                    }
                }
                break;
            case R.id.m_account_phone:
                // This branch has no Login.goLogin check and only needs loaded account data. An
                // empty phone leads to the binding screen, and a bound one offers two ways to
                // change it.
                if (mAccountBean == null) {
                    break;
                }
                if (mAccountBean.getPhone().equals("")) {
                    mIntent = new Intent(this, BangDingPhoneActivity.class);
                    startActivity(mIntent);
                } else {
                    new DialogUtils(this, "更换绑定手机号", "请选择修改方式", "通过旧密码验证", "通过手机验证") {
                        @Override
                        public void doClickLeft() {
                            // The left choice verifies with the old password, so it needs
                            // pwd_status to be true; otherwise a toast asks the user to set a
                            // password first.
                            if (mAccountBean.isPwd_status()) {
                                mIntent = new Intent(MyAccountActivity.this, CheagePhoneActivity.class);
                                startActivity(mIntent);
                            } else {
                                toast("请先设置密码");
                            }
                        }

                        @Override
                        public void doClickRight() {
                            mIntent = new Intent(MyAccountActivity.this, ChangePhoneActivity.class);
                            startActivity(mIntent);
                        }
                    };

                }
                break;
            // These three rows only show a toast naming the service, and the open ids read in
            // showDate are not used here.
            case R.id.m_account_weichat:
                toast("微信");
                break;
            case R.id.m_account_qq:
                toast("qq");
                break;
            case R.id.m_account_weibo:
                toast("weibo");
                break;
        }
    }

    /**
     * Reloads the account data every time the screen resumes, including right after onCreate's own
     * load. Changes made in the screens started above therefore appear on return, and onClick
     * always works from the latest successful reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }

}
