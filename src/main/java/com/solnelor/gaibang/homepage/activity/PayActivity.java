/*
 * Screen for sending money from the signed-in user's account to another user found by phone
 * number. On creation it loads the balance, shows the overdraft from UserInfoUtils, and installs
 * input checks on the amount and phone fields; a valid phone starts a name lookup. Two flags, one
 * per check, decide through isPayRight whether the pay button is enabled. Pressing pay opens a
 * password dialog whose entry submits the transfer. A phone number can also arrive as an EventBus
 * string tagged with TAG.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.zhy.toolsutils.utils.dialog.PayDialog;
import com.solnelor.gaibang.homepage.bean.MyBean;
import com.solnelor.gaibang.homepage.bean.SelectUserNameBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.utils.scancode.MipcaActivityCapture;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.utils.tool.EditUtils;
import com.zhy.toolsutils.utils.tool.MathUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AhView(R.layout.activity_pay)
public class PayActivity extends BaseActivity {

    /**
     * Prefix that an EventBus message must carry before its comma for evenbus to accept it.
     */
    public static final String TAG = "PayActivity";
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_code)
    ImageView mCode;
    @InjectView(R.id.m_my_remaining_sum)
    TextView mMyRemainingSum;
    @InjectView(R.id.m_user_phone)
    EditText mUserPhone;
    @InjectView(R.id.m_user_name)
    TextView mUserName;
    @InjectView(R.id.m_price)
    EditText mPrice;
    @InjectView(R.id.m_phone)
    EditText mPhone;
    @InjectView(R.id.m_pay)
    TextView mPay;

    /**
     * True only while the amount passes its format check and does not exceed balance plus
     * overdraft.
     */
    private boolean mIsPrice = false;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    /**
     * Balance from the last successful load. It stays 0 until initRemainingSum's response arrives,
     * so an amount checked before then is compared against the overdraft alone.
     */
    private double mMyPrice = 0;
    @InjectView(R.id.m_my_xinyong_sum)
    TextView mMyXinyongSum;
    private PayDialog mPayDialog;
    /**
     * Filled by the pay dialog's callback just before changeAccount reads it.
     */
    private String mPassword = "";
    /**
     * True once a lookup for the current phone has returned a user; mName then holds that user's
     * name, which the transfer request sends.
     */
    private boolean mIsName = false;
    private String mName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so tagged phone messages reach the screen
        // only while it exists and the bus does not keep the activity afterwards.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        initRemainingSum();
        verify();
        // The overdraft is shown as stored; the amount check in verify parses this same value as
        // an integer.
        mMyXinyongSum.setText("￥" + UserInfoUtils.getOverDraft(this));
    }

    /**
     * 初始化我的余额
     */
    private void initRemainingSum() {
        AsyHttpClicenUtils.getNewInstance(mParentView).
                asyHttpClicenUtils(this,
                        MyBean.class, mParentView, new IUpdateUI<MyBean>() {
                            @Override
                            public void update(MyBean allData, LoadingAndRetryManager viewManage) {
                                // An unsuccessful reply is handled like a network failure: the
                                // retry view replaces the content and the balance keeps its
                                // previous value.
                                if (!allData.isSuccess()) {
                                    viewManage.showRetry();
                                } else {
                                    mMyPrice = allData.getData().getUser_info().getAccount();
                                    mMyRemainingSum.setText("￥" + MathUtils.getDoubleConverString(mMyPrice));
                                    viewManage.showContent();
                                }
                            }

                            @Override
                            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                                viewManage.showRetry();
                            }
                        }).post("https://www.shop.example/api/user/index", Z_RequestParams.user_id(this), true, true);
    }

    /**
     * 查询用户名
     */
    private void selectUserName(String phone) {
        AsyHttpClicenUtils.getNewInstance(mParentView).
                asyHttpClicenUtils(this,
                        SelectUserNameBean.class, mParentView, false, new IUpdateUI<SelectUserNameBean>() {
                            @Override
                            public void update(SelectUserNameBean allData, LoadingAndRetryManager viewManage) {
                                // An unsuccessful reply and a transport failure end in the same
                                // state: a warning that the user does not exist, mIsName false and
                                // the button disabled. Content is shown again in both cases so the
                                // form stays usable.
                                if (!allData.isSuccess()) {
                                    viewManage.showContent();
                                    mUserName.setText("该用户不存在，请重新输入");
                                    mUserName.setTextColor(0xFFFEA625);
                                    mIsName = false;
                                    isPayRight();
                                } else {
                                    // The first entry of the returned list is taken as the
                                    // recipient. Its name is both displayed and kept for the
                                    // transfer request.
                                    mUserName.setText("对方的用户名是：" + allData.getData().get(0).getName());
                                    mUserName.setTextColor(0xFF333333);
                                    mIsName = true;
                                    mName = allData.getData().get(0).getName();
                                    isPayRight();
                                    viewManage.showContent();
                                }
                            }

                            @Override
                            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                                mUserName.setText("该用户不存在，请重新输入");
                                mUserName.setTextColor(0xFFFEA625);
                                mIsName = false;
                                isPayRight();
                                viewManage.showContent();
                            }
                        }).post("https://www.shop.example/api/index/code", Z_RequestParams.selectUserName(phone), true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenbus(String message) {
        if (message.split(",").length > 1) {
            if (message.split(",")[0].equals(TAG)) {
                // The recipient counts only once the lookup the new phone starts has answered.
                mIsName = false;
                isPayRight();
                mUserPhone.setText(message.split(",")[1]);
                // Puts the cursor after the inserted number.
                mUserPhone.setSelection(message.split(",")[1].length());
            }
        }
    }

    private void verify() {
        EditUtils.verifyInputPrice(mPrice, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                // The format check decides first; a well-formed amount is then rejected if it is
                // above balance plus overdraft. Example: balance 50 and overdraft "100" give 150;
                // an amount of 200 clears the flag and shows a toast, while 120 passes.
                mIsPrice = isRight;
                if (isRight && (mMyPrice + Integer.parseInt(UserInfoUtils.getOverDraft(PayActivity.this)) < Double.parseDouble(mPrice.getText().toString().trim()))) {
                    mIsPrice = false;
                    toast("转账金额不得大于余额");
                }
                isPayRight();
            }
        });
        EditUtils.verifyInputPhone(mUserPhone, new EditUtils.OnIsEditRight() {
            @Override
            public void onIsEditRight(boolean isRight) {
                // A valid phone starts an asynchronous lookup that sets mIsName when it answers;
                // an invalid phone clears the flag at once.
                if (isRight) {
                    selectUserName(mUserPhone.getText().toString().trim());
                } else {
                    mIsName = false;
                    isPayRight();
                }
            }
        });
    }


    private void isPayRight() {
        // The pay button is enabled only when both the amount and the recipient are valid.
        if (mIsPrice && mIsName) {
            mPay.setEnabled(true);
        } else {
            mPay.setEnabled(false);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_code, R.id.m_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code:
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                // If MipcaActivityCapture is already in the task, the activities above it are
                // closed instead of a second copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.m_pay:
                // A new dialog is built on each press and labelled with the amount text as
                // entered. The password comes back only through getPassword, which starts the
                // transfer.
                mPayDialog = new PayDialog(this,"￥"+mPrice.getText().toString()) {
                    @Override
                    protected void getPassword(String password) {
                        mPassword = password;
                        changeAccount();
                    }
                };
                mPayDialog.show();
                break;
        }
    }


    /**
     * 转账提交
     */
    private void changeAccount() {
        // Sends the user id, the dialog password, the looked-up recipient name and the raw amount
        // text. The server message is shown as a toast whether or not it succeeds, and the screen
        // closes only on success, so a failed transfer leaves the form filled for another try.
        AsyHttpClicenUtils.getNewInstance(mParentView).
                asyHttpClicenUtils(this,
                        BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
                            @Override
                            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                                toast(allData.getMsg());
                                if (allData.isSuccess()) {
                                    PayActivity.this.finish();
                                }
                            }

                            @Override
                            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                                toast("请求失败，请稍后重试");
                            }
                        }).post("https://www.shop.example/api/user/changeaccount", Z_RequestParams.changeAccount(UserInfoUtils.getId(this), mPassword
                        , mName, mPrice.getText().toString()), true);
    }


}
