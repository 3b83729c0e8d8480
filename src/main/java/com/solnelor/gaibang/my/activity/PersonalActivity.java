/*
 * Shows a personal-center screen whose content depends on whether a user id is stored. With an
 * empty id only the login button shows. With an id, initData posts a profile request, and its
 * callback fills in the avatar and nickname, shows one of four authentication buttons, and stores
 * a level status through UserInfoUtils. onResume repeats that request for logged-in users. Clicks
 * on the bound views reach onClick, which either closes the screen or opens another activity, most
 * of them only after Login.goLogin returns true.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.bean.PersonalBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.CircleImageView;

/**
 * 个人中心
 */

@AhView(R.layout.activity_personal)
public class PersonalActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_mine_login)
    Button mMineLogin;
    @InjectView(R.id.m_mine_unautherized)
    Button mMineUnautherized;
    @InjectView(R.id.m_mine_autherized)
    Button mMineAutherized;
    @InjectView(R.id.m_mine_autherized_failure)
    Button mMineAutherizedFailure;
    @InjectView(R.id.m_mine_autherized_success)
    Button mMineAutherizedSuccess;
    @InjectView(R.id.m_mine_logined)
    LinearLayout mMineLogined;
    @InjectView(R.id.m_details_message)
    LinearLayout mDetailsMessage;
    @InjectView(R.id.m_message)
    LinearLayout mMessage;
    @InjectView(R.id.m_publish)
    LinearLayout mPublish;
    @InjectView(R.id.m_serve_order)
    LinearLayout mServeOrder;
    @InjectView(R.id.m_demand_order)
    LinearLayout mDemandOrder;
    @InjectView(R.id.m_account_safety)
    LinearLayout mAccountSafety;
    @InjectView(R.id.m_vip)
    LinearLayout mVip;
    @InjectView(R.id.m_collection)
    LinearLayout mCollection;
    @InjectView(R.id.m_set)
    LinearLayout mSet;
    /**
     * Reused for every navigation in onClick; it only ever holds the last intent started.
     */
    private Intent mIntent;

    /**
     * Refers to this same instance. It is set in onCreate after initView, and only onClick reads
     * it.
     */
    private Context activity;
    private PersonalBean mPerBean;
    @InjectView(R.id.m_icon)
    CircleImageView mIcon;
    @InjectView(R.id.m_nickname)
    TextView mNickname;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * The last authentication status received, as text, for example "2". It is written and read
     * only inside the request callback.
     */
    private String mAuthStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the injected fields, so it must follow super.onCreate, and the views have
        // to be bound by then.
        initView();
        activity = this;
    }


    private void initView() {
        mTitle.setText("个人中心");

        // An empty stored id means no user is logged in. equals is called on the result, so getId
        // must return a non-null string here.
        if (UserInfoUtils.getId(this).equals("")) {
            mMineLogin.setVisibility(View.VISIBLE);
            mMineLogined.setVisibility(View.GONE);
        } else {
            mMineLogin.setVisibility(View.GONE);
            mMineLogined.setVisibility(View.VISIBLE);
            // Only the logged-in branch asks the server for data; the logged-out branch sends no
            // request.
            initData();
        }
    }

    private void initData() {
        // The helper is built around mLie and is also given mLie as the view for its
        // LoadingAndRetryManager. update receives the response already parsed into PersonalBean.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, PersonalBean.class, mLie, new IUpdateUI<PersonalBean>() {
            @Override
            public void update(PersonalBean allData, LoadingAndRetryManager viewManage) {
                // An unsuccessful response only shows its message as a toast. No view is changed,
                // so every view keeps what it showed before.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    //头像
                    if (allData.getData().getUser_info().getImg().equals("")) {
                        // An empty image path falls back to the bundled default mipmap; otherwise
                        // ImageLoad loads that path into mIcon.
                        mIcon.setImageResource(R.mipmap.tx_mr);
                    } else {
                        ImageLoad.loadImgDefault(PersonalActivity.this, mIcon, allData.getData().getUser_info().getImg());
                    }
                    //昵称
                    if (allData.getData().getUser_info().getName().equals("")) {
                        // An empty name shows a fixed prompt instead of a blank nickname.
                        mNickname.setText("去完善自己的资料吧--");
                    } else {
                        mNickname.setText(allData.getData().getUser_info().getName());
                    }

                    // Appending an empty string turns the status into text whatever its declared
                    // type, so a numeric 1 is compared as "1".
                    mAuthStatus = allData.getData().getUser_info().getAuthentic_status() + "";
                    // The level status is stored through UserInfoUtils and is kept separate from
                    // the authentication status used below.
                    UserInfoUtils.setMypersonalQuanxian(PersonalActivity.this, allData.getData().getUser_level().getStatus());

                    // Each branch makes exactly one of the four authentication buttons visible and
                    // hides the rest. 0 shows mMineUnautherized, 1 shows mMineAutherized, 2 shows
                    // mMineAutherizedSuccess and 3 shows mMineAutherizedFailure. Any other value
                    // makes no call, so the buttons keep their layout or earlier visibility.
                    if (mAuthStatus.equals("0")) {
                        stauts(mMineUnautherized, true, mMineAutherized, false, mMineAutherizedFailure, false, mMineAutherizedSuccess, false);
                    } else if (mAuthStatus.equals("1")) {
                        stauts(mMineUnautherized, false, mMineAutherized, true, mMineAutherizedFailure, false, mMineAutherizedSuccess, false);
                    } else if (mAuthStatus.equals("2")) {
                        stauts(mMineUnautherized, false, mMineAutherized, false, mMineAutherizedFailure, false, mMineAutherizedSuccess, true);
                    } else if (mAuthStatus.equals("3")) {
                        stauts(mMineUnautherized, false, mMineAutherized, false, mMineAutherizedFailure, true, mMineAutherizedSuccess, false);
                    }

                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app-server.example/api/user/index", W_RequestParams.myPerson(UserInfoUtils.getId(this) + ""), true);


    }

    /**
     * Sets four buttons in one call. Each is VISIBLE when its flag is true and GONE, taking no
     * space, when false; buttons and flags pair up by position.
     */
    private void stauts(Button button, boolean visible, Button button2, boolean visible2, Button button3, boolean visible3, Button button4, boolean visible4) {

        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button2.setVisibility(visible2 ? View.VISIBLE : View.GONE);
        button3.setVisibility(visible3 ? View.VISIBLE : View.GONE);
        button4.setVisibility(visible4 ? View.VISIBLE : View.GONE);
    }


    /**
     * Every id listed here gets a listener from the view injector that forwards to this method. An
     * id that matches no case below passes through the switch with no action.
     */
    @OnClick({R.id.m_title_return, R.id.m_mine_unautherized, R.id.m_mine_autherized, R.id.m_mine_autherized_failure, R.id.m_mine_autherized_success, R.id.m_mine_login, R.id.m_details_message, R.id.m_message, R.id.m_publish, R.id.m_serve_order, R.id.m_demand_order, R.id.m_account_safety, R.id.m_vip, R.id.m_collection, R.id.m_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_account_safety:
                // The target screen opens only when Login.goLogin returns true, and any other
                // outcome is left to that method. The same guard comes before each of the account
                // screens below.
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MyAccountActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_details_message:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MyInformationActivity.class);
                    startActivity(mIntent);
                }
                break;
            // The login screen, like the settings screen further down, opens without the goLogin
            // check.
            case R.id.m_mine_login:
                mIntent = new Intent(activity, LoginActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_message:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MessageActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_publish:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MypublishActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_serve_order:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MyServiceOrderActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_demand_order:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MyDemandOrderActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_vip:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, VIPcenterActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_collection:
                if (Login.goLogin(this)) {
                    mIntent = new Intent(activity, MyCollectActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_set:
                mIntent = new Intent(activity, SettingActivity.class);
                startActivity(mIntent);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this posts the request on first display too.
        // It posts again after each return from a screen opened here, which picks up profile edits
        // and a changed status. As in initView, a logged-out user (blank id) is not asked for.
        if (!UserInfoUtils.getId(this).equals("")) {
            initData();
        }
    }
}
