/*
 * Shows the signed-in user's wallet summary and routes taps to the related account screens.
 * initData posts the stored user id and, on success, fills in the avatar, name, verification
 * badge, level icon, credit line, balance and usable total. It also caches the password status,
 * verification status, level and phone in fields. onClick reads those cached fields to decide
 * where the password and withdraw rows lead, so those two rows depend on a load that has already
 * succeeded.
 */
package com.solnelor.gaibang.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.solnelor.gaibang.solnelor.tools.UIAlertView;
import com.solnelor.gaibang.homepage.activity.PayActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.activity.AccountAlterPassActivity;
import com.solnelor.gaibang.my.activity.AccountPassActivity;
import com.solnelor.gaibang.my.activity.AccountPasswordActivity;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.activity.MyBillActivity;
import com.solnelor.gaibang.my.activity.MyInformationActivity;
import com.solnelor.gaibang.my.activity.ShouKuanActivity;
import com.solnelor.gaibang.my.activity.TiXianActivity;
import com.solnelor.gaibang.my.bean.PersonalBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.MathUtils;
import com.zhy.toolsutils.view.CircleImageView;

@AhView(R.layout.activity_account)
public class AccountActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_jinbi_icon1)
    CircleImageView mJinbiIcon1;
    @InjectView(R.id.m_jinbi_name1)
    TextView mJinbiName1;
    @InjectView(R.id.m_mine_autherized_success)
    Button mMineAutherizedSuccess;
    @InjectView(R.id.m_jinbi_num)
    TextView mJinbiNum;
    @InjectView(R.id.m_balance_num)
    RelativeLayout mBalanceNum;
    @InjectView(R.id.m_view)
    View mView;
    @InjectView(R.id.m_jinbi_icon)
    ImageView mJinbiIcon;
    @InjectView(R.id.m_jinbi_name)
    TextView mJinbiName;
    @InjectView(R.id.m_jinbi_icon2)
    ImageView mJinbiIcon2;
    @InjectView(R.id.m_yue)
    TextView mYue;
    @InjectView(R.id.m_gold_tixian)
    RelativeLayout mGoldTixian;
    @InjectView(R.id.m_pass)
    LinearLayout mPass;
    @InjectView(R.id.m_tixian)
    LinearLayout mTixian;
    @InjectView(R.id.m_chongzhi)
    LinearLayout mChongzhi;
    @InjectView(R.id.m_zhangdan)
    LinearLayout mZhangdan;
    @InjectView(R.id.m_transfer)
    Button mTransfer;
    @InjectView(R.id.m_getther)
    Button mGetther;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_pass_text)
    TextView mPassText;
    /**
     * Reused for each navigation; it only ever holds the most recently started Intent.
     */
    private Intent mIntent;
    /**
     * Password state from the server. "0" means no password has been set and "1" means one exists.
     * The field stays null until a load succeeds.
     */
    private String status;
    /**
     * Verification state as text, from "0" to "3": unverified, pending, passed and failed. Only
     * "2" lets the withdraw row open its screen.
     */
    private String mAuthStatus;
    /**
     * An empty string means no phone is bound, and that blocks the SMS-code route for changing the
     * password.
     */
    private String phone;
    /**
     * Membership level as text. "1" to "5" each pick one of five icons; any other value leaves the
     * current icon in place.
     */
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的账户");
        // onResume also calls initData, and Android always runs onResume after onCreate, so the
        // data is requested twice on first display.
        initData();
    }

    /**
     * Reloading on each resume updates the balance and the statuses after the user returns from
     * the recharge, withdraw or password screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // mLie goes to the helper both when it is created and for the request. The response is
        // parsed into PersonalBean and then delivered to update or to sendFail.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, PersonalBean.class, mLie, new IUpdateUI<PersonalBean>() {
            @Override
            public void update(PersonalBean allData, LoadingAndRetryManager viewManage) {
                // When the server reports failure, only its message is shown; the views and cached
                // fields keep their values from the last successful load.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // An empty image string falls back to the bundled default avatar. Otherwise
                    // ImageLoad loads that image into the circle view.
                    if (allData.getData().getUser_info().getImg().equals("")) {
                        mJinbiIcon1.setImageResource(R.mipmap.tx_mr);
                    } else {
                        ImageLoad.loadImgDefault(AccountActivity.this, mJinbiIcon1, allData.getData().getUser_info().getImg());
                    }
                    // An empty name shows the placeholder "暂无" (none yet) instead of a blank
                    // label.
                    if (allData.getData().getUser_info().getName().equals("")) {
                        mJinbiName1.setText("暂无");
                    } else {
                        mJinbiName1.setText(allData.getData().getUser_info().getName());
                    }
                    status = allData.getData().getUser_info().getStatus();
                    // Appending "" turns whatever the getter returns into a String, so the checks
                    // below compare text. For example, a status of 2 becomes "2".
                    mAuthStatus = allData.getData().getUser_info().getAuthentic_status() + "";
                    level = allData.getData().getUser_level().getLevel() + "";
                    phone = allData.getData().getUser_info().getPhone();
                    // Besides relabelling the row, the password state is saved through
                    // UserInfoUtils.setIspass. A value other than "0" or "1" changes neither the
                    // label nor the saved flag.
                    if (status.equals("0")) {
                        mPassText.setText("设置密码");
                        UserInfoUtils.setIspass(AccountActivity.this,"0");
                    } else if (status.equals("1")) {
                        mPassText.setText("修改密码");
                        UserInfoUtils.setIspass(AccountActivity.this,"1");
                    }
                    // Each verification state sets its own badge background and text. An unknown
                    // value leaves the badge as it was.
                    if (mAuthStatus.equals("0")) {
                        mMineAutherizedSuccess.setBackgroundResource(R.drawable.btn_mine_unautherized);
                        mMineAutherizedSuccess.setText("未认证");
                    } else if (mAuthStatus.equals("1")) {
                        mMineAutherizedSuccess.setBackgroundResource(R.drawable.btn_mine_autherized);
                        mMineAutherizedSuccess.setText("认证中");
                    } else if (mAuthStatus.equals("2")) {
                        mMineAutherizedSuccess.setBackgroundResource(R.drawable.btn_mine_autherized_success);
                        mMineAutherizedSuccess.setText("认证通过");
                    } else if (mAuthStatus.equals("3")) {
                        mMineAutherizedSuccess.setBackgroundResource(R.drawable.btn_mine_autherized_failure);
                        mMineAutherizedSuccess.setText("认证失败");
                    }
                    if (level.equals("1")) {
                        mJinbiIcon.setImageResource(R.mipmap.hy_dj1);
                    } else if (level.equals("2")) {
                        mJinbiIcon.setImageResource(R.mipmap.hy_dj2);
                    } else if (level.equals("3")) {
                        mJinbiIcon.setImageResource(R.mipmap.hy_dj3);
                    } else if (level.equals("4")) {
                        mJinbiIcon.setImageResource(R.mipmap.hy_dj4);
                    } else if (level.equals("5")) {
                        mJinbiIcon.setImageResource(R.mipmap.hy_dj5);
                    }
                    // The credit limit and balance come straight from the bean and are shown with
                    // a yuan sign prefix.
                    mJinbiName.setText("信用额度 ¥" + allData.getData().getUser_level().getOverdraft());
                    mYue.setText("账户余额 ¥" + allData.getData().getUser_info().getAccount());
                    // The usable amount is the credit line plus the balance, added with
                    // MathUtils.additionDouble. For example, an overdraft of 500 and an account of
                    // 120.5 give a shown total of 620.5.
                    mJinbiNum.setText("可使用的金额 ¥" + MathUtils.additionDouble(allData.getData().getUser_level().getOverdraft(), allData.getData().getUser_info().getAccount()));
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.shop.example/api/user/index", W_RequestParams.myPerson(UserInfoUtils.getId(AccountActivity.this) + ""), true);
    }

    /**
     * Handles the seven ids that the injector wires. Each branch that navigates puts a fresh
     * Intent into mIntent and starts it with no extras.
     */
    @OnClick({R.id.m_title_return, R.id.m_pass, R.id.m_tixian, R.id.m_chongzhi, R.id.m_zhangdan, R.id.m_transfer, R.id.m_getther})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_pass:
                // With status "0" the user goes straight to setting a password. With "1" a dialog
                // asks which way to change it. Any other value does nothing.
                if (status.equals("0")) {
                    mIntent = new Intent(AccountActivity.this, AccountPassActivity.class);
                    startActivity(mIntent);
                } else if (status.equals("1")) {
                    // The dialog carries a title, a prompt and two choices. The left choice
                    // changes the password by phone verification code; the right choice changes it
                    // with the old password.
                    new DialogUtils(AccountActivity.this, "修改密码", "请选择修改密码方式", "通过手机验证码修改", "通过旧密码修改"){
                        @Override
                        public void doClickLeft() {
                            // Without a bound phone the SMS-code route is refused, and the user is
                            // asked to bind a phone first.
                            if (phone.equals("")) {
                                toast("您还未绑定手机号，请先绑定手机号");
                            } else {
                                mIntent = new Intent(AccountActivity.this, AccountAlterPassActivity.class);
                                startActivity(mIntent);
                            }
                        }

                        @Override
                        public void doClickRight() {
                            mIntent = new Intent(AccountActivity.this, AccountPasswordActivity.class);
                            startActivity(mIntent);
                        }
                    };


                }
                break;
            case R.id.m_tixian:
                // Only verified users ("2") reach the withdraw screen. Everyone else gets a
                // confirm dialog telling them to verify first.
                if (mAuthStatus.equals("2")) {
                    mIntent = new Intent(AccountActivity.this, TiXianActivity.class);
                    startActivity(mIntent);
                } else {
                    // delDialog is final so the listener can dismiss it. Both buttons close it,
                    // and only the confirm button opens the profile screen.
                    final UIAlertView delDialog = new UIAlertView(this, "", "请先认证", "取消", "确定");
                    delDialog.show();
                    delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                        @Override
                        public void doLeft() {
                            delDialog.dismiss();
                        }

                        @Override
                        public void doRight() {
                            delDialog.dismiss();
                            Intent intent=new Intent(AccountActivity.this, MyInformationActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.m_chongzhi:
                mIntent = new Intent(AccountActivity.this, ChongZhiActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_zhangdan:
                mIntent = new Intent(AccountActivity.this, MyBillActivity.class);
                startActivity(mIntent);
                break;
            // Transfer opens PayActivity and receive opens ShouKuanActivity, both unconditionally.
            case R.id.m_transfer:
                mIntent = new Intent(AccountActivity.this, PayActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_getther:
                mIntent = new Intent(AccountActivity.this, ShouKuanActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
