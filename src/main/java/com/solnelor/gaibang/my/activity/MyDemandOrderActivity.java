/*
 * Shows demand orders as two swipeable pages, each a DemandOrderFragment, with a tab strip above
 * them. onCreate reads an optional "index" extra. When that extra is set, both the return button
 * and the back key start MainActivity before finishing. The pages are built only when
 * Login.goLogin returns true. MyAdapter serves fragments and titles from mListFrg and mListTitle
 * by position, so those two lists must stay in matching order.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.my.fragment.DemandOrderFragment;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**需求订单
 * com.solnelor.gaibang.my.activity.MyDemandOrderActivity
 */
@AhView(R.layout.activity_my_demand_order)
public class MyDemandOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_download_frg)
    PagerSlidingTabStrip mDownloadFrg;
    @InjectView(R.id.m_download_vip)
    ViewPager mDownloadVip;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;

    /**
     * A title and a fragment with the same position belong to the same tab.
     */
    private List<String> mListTitle = new ArrayList<>();
    private List<Fragment> mListFrg = new ArrayList<>();
    /**
     * Stays empty when the intent has no "index" extra. Later code only checks whether it is
     * empty.
     */
    private String mIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("index") != null) {
            mIndex = getIntent().getStringExtra("index");
        }
        initView();
    }

    /**初始化
     */
    private void initView() {
        mTitle.setText("需求订单");
        mDownloadVip.addOnPageChangeListener(this);
        // Pages and tabs are built only when goLogin returns true. Otherwise the pager is left
        // without an adapter.
        if (Login.goLogin(MyDemandOrderActivity.this)) {
            getData();
        }
    }

    /**
     * This method appends to both lists, so calling it a second time would duplicate every tab.
     */
    private void getData() {
        mListTitle.add("我接单的");
        mListTitle.add("我发布的");
        // The loop counts down. The first page gets index "2" and the first title, and the second
        // page gets "1" and the second title.
        for (int i = 2; i >= 1; i--) {
            DemandOrderFragment fragment = new DemandOrderFragment();
            Bundle arguments = new Bundle();
            arguments.putString("index", i + "");
            fragment.setArguments(arguments);
            mListFrg.add(fragment);
        }
        // With only two pages, a limit of 3 keeps both fragments alive while the user swipes.
        mDownloadVip.setOffscreenPageLimit(3);
        // The adapter is set before the strip is attached to the pager, so the strip can read the
        // page count and titles from it.
        mDownloadVip.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mDownloadFrg.setViewPager(mDownloadVip);
        mDownloadFrg.setIndicatorHeight(5);
        mDownloadFrg.setUnderlineHeight(2);
        mDownloadFrg.setDividerColor(this.getResources().getColor(R.color.transparent));
        mDownloadFrg.setIndicatorColor(this.getResources().getColor(R.color.color_4b943d));
        mDownloadFrg.setSelectedTextColor(this.getResources().getColor(R.color.color_4b943d));
        mDownloadFrg.setTextColor(this.getResources().getColor(R.color.color_666666));
        // The size is a pixel value taken from a dimension resource.
        mDownloadFrg.setTextSize(getResources().getDimensionPixelSize(R.dimen.px30));
        mDownloadFrg.setShouldExpand(true);
        mDownloadFrg.setTabBackground(R.drawable.background_tab);
    }

    /**返回
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        // An activity opened with an index returns to MainActivity instead of simply closing.
        if (!mIndex.equals("")) {
            startActivity(new Intent(MyDemandOrderActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner adapter that reads the outer activity's two lists. Its count comes from mListFrg, so
     * mListTitle needs at least as many entries.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mListFrg.get(position);
        }

        @Override
        public int getCount() {
            return mListFrg.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListTitle.get(position);
        }
    }

    /**点击返回键返回或者退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. With an index set it starts MainActivity and finishes, as
        // the return button does. Without one it just finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!mIndex.equals("")) {
                startActivity(new Intent(MyDemandOrderActivity.this, MainActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        }
        // Any other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
