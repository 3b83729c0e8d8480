/*
 * Runs the home screen: three list tabs sorted in different ways, a city label, the user's avatar,
 * a top-right popup menu and a bottom bar with a "more" panel used for publishing. onCreate
 * registers for EventBus strings and builds the UI. Messages such as "MainActivity,update" or
 * "MainActivity,city" fan out to every listener stored in the static mListenerMap through
 * setListener. The publish buttons set mType and call issue, which checks login, password state
 * and balance before opening IssueActivity. Two network calls load the avatar, which is reloaded
 * on every resume, and compare the server's Android version with the local one.
 */
package com.solnelor.gaibang.solnelor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.account.activity.AccountActivity;
import com.solnelor.gaibang.solnelor.fragment.HomePageFragment;
import com.solnelor.gaibang.solnelor.tools.JiGuangUtils;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.solnelor.tools.MyRemainingSumUtils;
import com.solnelor.gaibang.solnelor.tools.UIAlertView;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.PayActivity;
import com.solnelor.gaibang.homepage.activity.SeekActivity;
import com.solnelor.gaibang.homepage.activity.SelectCityActivity;
import com.solnelor.gaibang.homepage.activity.SocetyActivity;
import com.solnelor.gaibang.homepage.tools.ImageSelectUtils;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.activity.AccountPassActivity;
import com.solnelor.gaibang.my.activity.MessageActivity;
import com.solnelor.gaibang.my.activity.MyDemandOrderActivity;
import com.solnelor.gaibang.my.activity.MyReadActivity;
import com.solnelor.gaibang.my.activity.MyServiceOrderActivity;
import com.solnelor.gaibang.my.activity.MypublishActivity;
import com.solnelor.gaibang.my.activity.PersonalActivity;
import com.solnelor.gaibang.my.bean.PersonalBean;
import com.solnelor.gaibang.my.bean.UpdateBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.solnelor.gaibang.utils.UpdateVersionUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.http.UrlConstants;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AhView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Read only by hasLocationPermission, which gates the info-post button.
     */
    private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static final String TAG = "MainActivity";
    @InjectView(R.id.m_my)
    CircleImageView mMy;
    @InjectView(R.id.m_city)
    TextView mCity;
    @InjectView(R.id.m_city_select)
    LinearLayout mCitySelect;
    @InjectView(R.id.m_other)
    ImageView mOther;
    @InjectView(R.id.m_seek)
    ImageView mSeek;
    @InjectView(R.id.m_tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_pop_view)
    RelativeLayout mPopView;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_banghui)
    LinearLayout mBangHuiClick;
    @InjectView(R.id.m_more)
    ImageView mMore;
    @InjectView(R.id.m_new_message)
    ImageView mNewMessage;
    @InjectView(R.id.m_zhanghu_click)
    LinearLayout mZhanghuClick;
    @InjectView(R.id.m_buttom_view)
    LinearLayout mButtomView;
    @InjectView(R.id.m_more_close)
    ImageView mMoreClose;
    @InjectView(R.id.m_buttom_close)
    RelativeLayout mButtomClose;
    @InjectView(R.id.m_buttom)
    LinearLayout mButtom;
    @InjectView(R.id.m_account)
    RelativeLayout mAccount;
    @InjectView(R.id.get_imgs)
    RelativeLayout getImgs;
    /**
     * fagList and mTiltes are parallel lists: index i gives page i's fragment and its tab title.
     * Only addFragment fills them, and MyAdapter reads both, so they must keep the same length.
     */
    private List<Fragment> fagList = new ArrayList<Fragment>();
    private List<String> mTiltes = new ArrayList<String>();
    /**
     * These values reach IssueActivity as the "type" extra in string form: "1", "2" or "3".
     */
    private final int KEY_INFO = 1;
    //发悬赏页面
    private final int KEY_SERVER = 2;
    //发需求页面
    private final int KEY_DEMAND = 3;

    /**
     * The balance callback in issue reads this field, so the type sent is whatever mType holds
     * when that callback runs.
     */
    private int mType = KEY_INFO;
    int index;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later and shows the toast.
     */
    private long mExitTime;
    /**
     * Static, keyed by a string the caller chooses. Registering again under the same key replaces
     * the earlier listener. Nothing in this class removes entries, so they outlive any single
     * MainActivity instance.
     */
    private static Map<String, RefreshDataListener> mListenerMap = new HashMap<>();

    /**
     * Called on the main thread whenever an "update" or "city" event for MainActivity arrives.
     */
    public interface RefreshDataListener {
        void refreshDataListener();
    }

    private PermissionsUtils mPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPer = new PermissionsUtils(this);

        // Paired with the unregister in onDestroy, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().register(this);
        requestNullData(MainActivity.this, mViewpager);
        JiGuangUtils.registJiGuang(this);
        initView();
        // Returning false leaves the long press unconsumed, so it is not treated as handled.
        mAccount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void setListener(String key, RefreshDataListener listener) {
        mListenerMap.put(key, listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenbus(String message) {
        //更换刷新
        if (message.split(",").length > 1 && message.split(",")[0].equals("MainActivity")) {
            if (message.split(",")[1].equals("update")) {
                for (String key : mListenerMap.keySet()) {
                    // HashMap accepts null values, and setListener can store one, so each entry is
                    // checked before it is called.
                    if (mListenerMap.get(key) != null) {
                        mListenerMap.get(key).refreshDataListener();
                    }
                }
            }
            if (message.split(",")[1].equals("city")) {
                mCity.setText(UserInfoUtils.getUserCity(this));
                for (String key : mListenerMap.keySet()) {
                    if (mListenerMap.get(key) != null) {
                        mListenerMap.get(key).refreshDataListener();
                    }
                }
            }
        }
    }


    /**
     * initPopup runs first so the popup content exists before any tap can show it. addFragment
     * then wires the pager and tabs. When no city is stored, SelectCityActivity is opened, and the
     * label is still set here with the stored value, which may be empty.
     */
    private void initView() {
        initPopup();
        addFragment();
        if (UserInfoUtils.getUserCity(this).equals("")) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            startActivity(intent);
        }
        mCity.setText(UserInfoUtils.getUserCity(this));
        // An empty stored id is treated as no signed-in user, which gets the default avatar
        // instead of a request.
        if (!UserInfoUtils.getId(this).equals("")) {
            getIcon();
        } else {
            mMy.setImageResource(R.mipmap.tx_mr);
        }
        // Runs once per creation, unlike getIcon, which onResume repeats.
        upDate();
    }

    //我的界面
    private void getIcon() {
        // Posts the stored user id. When the response is not a success, its message is shown as a
        // toast. On success with an empty image, the default avatar is shown and the name is not
        // stored; otherwise the image is loaded into mMy and the user name is saved. sendFail does
        // nothing, so a failed request leaves the avatar as it was.
        AsyHttpClicenUtils.getNewInstance(getImgs).asyHttpClicenUtils(this, PersonalBean.class, getImgs, false, new IUpdateUI<PersonalBean>() {
            @Override
            public void update(PersonalBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    if (allData.getData().getUser_info().getImg().equals("")) {
                        mMy.setImageResource(R.mipmap.tx_mr);
                    } else {
                        ImageLoad.loadImgDefault(MainActivity.this, mMy, allData.getData().getUser_info().getImg());
                        UserInfoUtils.setUserName(MainActivity.this, allData.getData().getUser_info().getName());
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/user/index", W_RequestParams.myPerson("" + UserInfoUtils.getId(this)), false);
    }

    //更新
    private void upDate() {
        // The server's androidversion is compared by exact string equality with the local version
        // name. Any difference, including a server value that is lower, calls checkVersion with
        // the server's version and download URL. Identical strings skip it.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, UpdateBean.class, mLie, false, new IUpdateUI<UpdateBean>() {
            @Override
            public void update(UpdateBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    Log.e("aaa", "版本号++" + UrlConstants.getLocalVersionName(MainActivity.this));
                    if (!UpdateVersionUtils.newInstance(MainActivity.this).getVersionName().equals(allData.getData().getAndroidversion())) {
                        UpdateVersionUtils.newInstance(MainActivity.this).checkVersion(allData.getData().getAndroidversion(), allData.getData().getAndroidurl());
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.app.example/api/index/android", W_RequestParams.myPerson("" + UserInfoUtils.getId(this)), false);
    }

    /**
     * The three pages are the same fragment class and differ only in their "sort" argument: "" for
     * newest, "reward" and "distance". Titles are added in the matching order. This method runs
     * once from initView; calling it again would append duplicate pages.
     */
    private void addFragment() {
        mTiltes.add("最新发布");
        mTiltes.add("奖励最高");
        mTiltes.add("距我最近");

        HomePageFragment homePageFrg = new HomePageFragment();
        Bundle b = new Bundle();
        b.putString("sort", "");
        homePageFrg.setArguments(b);
        fagList.add(homePageFrg);

        HomePageFragment homePageFrg1 = new HomePageFragment();
        Bundle b1 = new Bundle();
        b1.putString("sort", "reward");
        homePageFrg1.setArguments(b1);
        fagList.add(homePageFrg1);

        HomePageFragment homePageFrg2 = new HomePageFragment();
        Bundle b2 = new Bundle();
        b2.putString("sort", "distance");
        homePageFrg2.setArguments(b2);
        fagList.add(homePageFrg2);

        setPageTitle();
    }

    /**
     * Reloads the avatar whenever the screen returns to the foreground, so profile changes show
     * up. Because onResume also follows onCreate, the first launch of a signed-in user requests
     * the avatar twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserInfoUtils.getId(this).equals("")) {
            getIcon();
        } else {
            mMy.setImageResource(R.mipmap.tx_mr);
        }
    }

    private void setPageTitle() {
        // The adapter must be set before setViewPager, because the tab strip builds its tabs from
        // the pager's adapter titles.
        mViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mTabs.setViewPager(mViewpager);
        // With three pages and a limit of 3, every page stays within the limit of any other, so no
        // fragment view is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(3);
        mTabs.setIndicatorHeight(5);
        mTabs.setUnderlineHeight(0);
        mTabs.setDividerColor(getResources().getColor(R.color.transparent));
        // The colors are ARGB values with alpha 0xff, so they are fully opaque.
        mTabs.setIndicatorColor(0xff168cf6);
        mTabs.setSelectedTextColor(0xff333333);
        mTabs.setTextColor(0xff333333);
        mTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.px36));
        mTabs.setShouldExpand(true);
        mTabs.setTabBackground(R.drawable.background_tab);
    }

    @OnClick({R.id.m_seek, R.id.m_my, R.id.m_city_select, R.id.m_other, R.id.m_page_info, R.id.m_page_server, R.id.m_page_demand, R.id.m_account, R.id.m_zhanghu_click, R.id.m_more, R.id.m_banghui, R.id.m_more_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_seek:
                startActivity(new Intent(this, SeekActivity.class));
                break;
            case R.id.m_my:
                Intent intents = new Intent(this, PersonalActivity.class);
                startActivity(intents);
                break;
            case R.id.m_city_select:
                //城市
                Intent intent = new Intent(this, SelectCityActivity.class);
                startActivity(intent);
                break;
            case R.id.m_other:
                //更多
                showPopupWindow(mOther, mTitleRight);
                break;
            case R.id.m_page_info: {
                // Only "0" denies posting; any other stored value, including an empty one, lets
                // the user continue.
                if (UserInfoUtils.getMypersonalQuanxian(this).equals("0")) {
                    toast("您没有发帖子的权限");
                } else {
                    //帖子
                    //判断有没有权限
                    if (hasLocationPermission(this)) {
                        mType = KEY_INFO;
                        issue();
                    } else {
                        final UIAlertView delDialog = new UIAlertView(this, "", "请先登录", "取消", "确定");
                        delDialog.show();
                        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                            @Override
                            public void doLeft() {
                                delDialog.dismiss();
                            }

                            @Override
                            public void doRight() {
                                delDialog.dismiss();
                                // The dialog's right button opens the system's app management
                                // settings screen.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
            break;
            case R.id.m_page_demand:
                mType = KEY_DEMAND;
                issue();
                break;
            case R.id.m_page_server:
                //悬赏
                mType = KEY_SERVER;
                issue();
                break;
            case R.id.m_account:
                //帐户
                Intent intent1 = new Intent(this, AccountActivity.class);
                startActivity(intent1);
                break;
            case R.id.m_zhanghu_click:
                // Unlike m_account, this goes through Login.goLogin first and opens
                // AccountActivity only when it returns true.
                if (Login.goLogin(this)) {
                    Intent intent2 = new Intent(this, AccountActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.m_more: {
                // Shows the publish overlay in place of the bottom bar. An alpha of 150 out of 255
                // makes its background about 59% opaque.
                mPopView.setVisibility(View.VISIBLE);
                mButtomView.setVisibility(View.GONE);
                mPopView.getBackground().setAlpha(150);  //0~255透明度值
            }
            break;
            case R.id.m_banghui: {
                Intent intent3 = new Intent(this, SocetyActivity.class);
                startActivity(intent3);
            }
            break;
            case R.id.m_more_close: {
                // Undoes m_more: hides the overlay and brings the bottom bar back.
                mPopView.setVisibility(View.GONE);
                mButtomView.setVisibility(View.VISIBLE);
            }
            break;
    }
    }


    //发布
    private void issue() {
        // Nothing happens unless Login.goLogin returns true. A stored ispass of "0" leads to a
        // dialog whose right action opens AccountPassActivity and whose left action does nothing.
        // Otherwise the balance is fetched.
        if (Login.goLogin(this)) {
            if (UserInfoUtils.getIspass(this).equals("0")) {
                new DialogUtils(this, "设置密码", "你还未设置密码", "取消", "设置") {
                    @Override
                    public void doClickLeft() {

                    }

                    @Override
                    public void doClickRight() {
                        Intent intent = new Intent(MainActivity.this, AccountPassActivity.class);
                        startActivity(intent);
                    }
                };
            } else {
                MyRemainingSumUtils.initRemainingSum(this, mViewpager, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                    @Override
                    public void remainingSum(String message, double price) {
                        if (message.equals("成功")) {
                            // Clears the shared image selection so IssueActivity does not start
                            // with pictures picked earlier.
                            ImageSelectUtils.mImageList.clear();
                            Intent intent = new Intent(MainActivity.this, IssueActivity.class);
                            // Both extras travel as strings. For example, mType 2 and a price of
                            // 12.5 give "2" and "12.5".
                            intent.putExtra("type", "" + mType);
                            intent.putExtra("my_price", "" + price);
                            startActivity(intent);
                        } else {
                            toast(message);
                        }
                    }
                });
            }
            // This runs as soon as the balance request starts, without waiting for its callback,
            // and also after the password dialog is built. In both cases the overlay closes
            // whenever the user is signed in.
            mPopView.setVisibility(View.GONE);
            mButtomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press while the key is going down is handled; every other key goes to super.
        // Returning true consumes the press, so the default back behavior never runs. Example:
        // with mExitTime 0, a press at t=10000 shows the toast and stores 10000. A press at 11500
        // is 1500 ms later, which is within 2000 ms, so the screen finishes and the process ends.
        // A press at 12500 would show the toast again instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner, non-static class that reads the enclosing activity's fagList and mTiltes directly,
     * so its page count and titles follow those lists.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fagList.get(position);
        }

        @Override
        public int getCount() {
            return fagList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTiltes.get(position);
        }
    }

    /**
     * 右上角PopupWindow
     */
    private View mTitleRight;

    /**
     * Wraps rightView in a WRAP_CONTENT, focusable popup anchored below view. The touch
     * interceptor returns false, so touches continue to the popup's normal handling.
     */
    private void showPopupWindow(View view, View rightView) {
        // 一个自定义的布局，作为显示的内容
        final PopupWindow popupWindow = new PopupWindow(rightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_pop_bg));
        // 设置弹出窗体可触摸
        popupWindow.setTouchable(true);
        // 设置弹出窗体是可聚焦的
        popupWindow.setFocusable(true);
        // 显示弹出窗体
        popupWindow.showAsDropDown(view);
    }

    private void initPopup() {
        // Inflated once with no parent, so layout_ attributes on the root of layout_home_more are
        // not applied. The menu entries below each go through Login.goLogin and open their screen
        // only when it returns true.
        mTitleRight = LayoutInflater.from(this).inflate(R.layout.layout_home_more, null);
        mTitleRight.findViewById(R.id.m_zhifu_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, PayActivity.class);
                    startActivity(intent);
                }
            }
        });
        mTitleRight.findViewById(R.id.m_serve_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, MyServiceOrderActivity.class);
                    startActivity(intent);
                }
            }
        });
        mTitleRight.findViewById(R.id.m_demand_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, MyDemandOrderActivity.class);
                    startActivity(intent);
                }
            }
        });
        mTitleRight.findViewById(R.id.m_my_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intentRead = new Intent(MainActivity.this, MyReadActivity.class);
                    startActivity(intentRead);
                }
            }
        });
        mTitleRight.findViewById(R.id.m_my_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intentRead = new Intent(MainActivity.this, MypublishActivity.class);
                    startActivity(intentRead);
                }
            }
        });
        mTitleRight.findViewById(R.id.m_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.goLogin(MainActivity.this)) {
                    Intent intentRead = new Intent(MainActivity.this, MessageActivity.class);
                    startActivity(intentRead);
                }
            }
        });
    }

    private static boolean hasLocationPermission(Context context) {
        // Returns true only when the result is PERMISSION_GRANTED. Called from the app's own code,
        // the check reflects this app's own grant.
        int perm = context.checkCallingOrSelfPermission(LOCATION_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
