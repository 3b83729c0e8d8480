/*
 * Screen with two tabs, demand and server, that switch between two fragments stacked in one
 * container, plus a sort popup under the title. onCreate starts a location request, adds both
 * fragments in one transaction and shows the demand one, then inflates the popup content once. A
 * tab tap changes mType, and setTextColor then restyles both tabs and calls setFragment. The popup
 * items fill the public static lat, lnt and time fields and then post a string on the default
 * EventBus. Because those fields are static, their values outlive this activity instance.
 */
package com.solnelor.gaibang.homepage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.fragment.SocetyDemandFragment;
import com.solnelor.gaibang.homepage.fragment.SocetyServerFragment;
import com.baidu.location.BDLocation;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的需求 和服务商家
 */
@AhView(R.layout.activity_socety)
public class SocetyActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_demand)
    TextView mDemand;
    @InjectView(R.id.m_server)
    TextView mServer;
    @InjectView(R.id.m_fragment)
    FrameLayout mFragment;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_title_paixu)
    ImageView mTitlePaixu;

    /**
     * These values are only compared with mType and are never used as indexes; setFragment maps
     * demand to index 0 and anything else to index 1.
     */
    private static int KEY_DEMAND = 3;
    private static int KEY_SERVER = 2;

    /**
     * Starting on demand makes index 0 the first fragment shown. The starting tab colours come
     * from the layout, because onCreate never calls setTextColor.
     */
    private int mType = KEY_DEMAND;

    /**
     * List order must match setFragment's mapping: index 0 is the demand fragment and index 1 is
     * the server fragment.
     */
    private List<Fragment> mFrgList = new ArrayList<>();
    FragmentManager mFm = null;

    /**
     * Inflated once in initPopup and reused as the content of each new PopupWindow.
     */
    private View mTitleRight;
    PopupWindow popupWindow;
    /**
     * An empty string means no location fix has been stored yet; the popup handlers then fall back
     * to the user's saved coordinates.
     */
    public static String lat = "";
    public static String lnt = "";
    /**
     * Set to "1" by the m_banghui item and to "" by the m_my_read item.
     */
    public static String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initPopup();
    }

    private void initView() {
        // Registers the location callback, which fills lat and lnt when a fix with a city arrives.
        location();
        mFrgList.add(new SocetyDemandFragment());
        mFrgList.add(new SocetyServerFragment());

        mFm = getSupportFragmentManager();
        FragmentTransaction ft = mFm.beginTransaction();
        // Both fragments go into the same container, so both would show until setFragment hides
        // one.
        for (int i = 0; i < mFrgList.size(); i++) {
            ft.add(R.id.m_fragment, mFrgList.get(i));
        }

        // Committed first, so the show and hide below run on fragments already added.
        ft.commit();

        // With mType at KEY_DEMAND this passes 0, showing the demand fragment and hiding the
        // server fragment.
        setFragment(mType == KEY_DEMAND ? 0 : 1);
    }

    @OnClick({R.id.m_title_return, R.id.m_server, R.id.m_demand, R.id.m_title_paixu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.m_title_return:
                finish();
                break;

            // Tapping a tab only changes mType. setTextColor then updates the tab colours and the
            // visible fragment.
            case R.id.m_server:
                mType = KEY_SERVER;
                setTextColor();
                break;

            case R.id.m_demand:
                mType = KEY_DEMAND;
                setTextColor();
                break;

            case R.id.m_title_paixu:
                // mTitlePaixu is the anchor the popup drops below; mTitleRight is its content.
                showPopupWindow(mTitlePaixu, mTitleRight);
                break;

        }
    }

    private void setTextColor() {
        // The selected tab gets opaque dark grey (0xff333333) and the other gets opaque white.
        mDemand.setTextColor(mType == KEY_DEMAND ? 0xff333333 : 0xffffffff);
        mServer.setTextColor(mType == KEY_SERVER ? 0xff333333 : 0xffffffff);

        // The active tab is disabled, so it stops taking taps until the other tab is chosen.
        mDemand.setEnabled(mType != KEY_DEMAND);
        mServer.setEnabled(mType != KEY_SERVER);

        setFragment(mType == KEY_DEMAND ? 0 : 1);
    }

    /**
     * Uses one transaction per fragment. For i = 1, fragment 0 is hidden and fragment 1 is shown;
     * an i outside 0 to 1 hides both.
     */
    public void setFragment(int i) {

        for (int j = 0; j < mFrgList.size(); j++) {
            FragmentTransaction ft = mFm.beginTransaction();
            if (i == j) {
                ft.show(mFrgList.get(j));
            } else {
                ft.hide(mFrgList.get(j));
            }

            ft.commit();
        }
    }

    /**
     * 显示popupwindow
     */
    private void showPopupWindow(View view, View showView) {
        //创建popupwindow
        popupWindow = new PopupWindow(showView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The PopupWindow created just above on each tap replaces the previous one, and the item
        // handlers in initPopup dismiss whichever is current. The interceptor only logs and
        // returns false, so touches are handled as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_pop_bg));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //添加popupwindow的弹出位置以及所占控件
        popupWindow.showAsDropDown(view);
    }

    /**
     * Needs to run before the sort icon is tapped, because showPopupWindow uses mTitleRight as the
     * popup content.
     */
    private void initPopup() {
        //将布局添加到view中
        mTitleRight = LayoutInflater.from(this).inflate(R.layout.layout_banghui_more, null);
        mTitleRight.findViewById(R.id.m_banghui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no location fix has filled lat yet, both coordinates fall back to the values
                // UserInfoUtils has stored for the user.
                if (lat.equals("")) {
                    lat = UserInfoUtils.getLat(SocetyActivity.this);
                    lnt = UserInfoUtils.getLng(SocetyActivity.this);
                }
                time = "1";
                popupWindow.dismiss();
                // The static fields are set before posting "2", so anything that reads them on
                // this event sees the new time.
                EventBus.getDefault().post("2");
            }
        });

        mTitleRight.findViewById(R.id.m_my_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests a fresh location first; the empty check below still falls back to
                // stored coordinates whenever lat is empty.
                location();
                if (lat.equals("")) {
                    lat = UserInfoUtils.getLat(SocetyActivity.this);
                    lnt = UserInfoUtils.getLng(SocetyActivity.this);
                }
                time = "";
                // Posts "1" with time cleared to "", unlike the other item, which posts "2" with
                // time "1".
                EventBus.getDefault().post("1");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A result whose city is null counts as a failure: a toast is shown and lat and lnt keep their
     * previous values. Otherwise the coordinates are stored as strings, so 39.9 becomes "39.9".
     */
    private void location() {
        BaiDuUtils.getInstance(this).initLocation();
        BaiDuUtils.getInstance(this).setmClientLoaction(new BaiDuUtils.ClientLoaction() {
            @Override
            public void getClientLoaction(BDLocation location) {
                if (location.getCity() == null) {
                    toast("定位失败");
                } else {
                    lat = location.getLatitude() + "";
                    lnt = location.getLongitude() + "";
                }
            }
        });
    }

}
