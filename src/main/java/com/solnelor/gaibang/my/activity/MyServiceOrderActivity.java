/*
 * Shows two tabs over a pager, and each page is a ServiceOrderFragment given an "index" argument.
 * onCreate stores an optional "index" extra, then initView sets the title. Only when Login.goLogin
 * returns true does getData fill the parallel title and fragment lists, give the pager its adapter
 * and style the tab strip bound to it. Leaving through the back icon or the back key starts
 * MainActivity first whenever that extra was passed.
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
import com.solnelor.gaibang.my.fragment.ServiceOrderFragment;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单界面
 */

@AhView(R.layout.activity_my_service_order)
public class MyServiceOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_download_frg)
    PagerSlidingTabStrip mDownloadFrg;
    @InjectView(R.id.m_download_vip)
    ViewPager mDownloadVip;






    /**
     * The two lists are read by position together, so pager page n shows fragment n under title n.
     */
    private List<String> mListTitle=new ArrayList<>();
    private List<Fragment>mListFrg=new ArrayList<>();
    /**
     * Only emptiness is tested. A non-empty value means an "index" extra arrived, and both exit
     * paths then open MainActivity.
     */
    private String mIndex="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null for a missing extra, so the empty default is kept to avoid a
        // NullPointerException in the later equals checks.
        if (getIntent().getStringExtra("index")!=null){
            mIndex=getIntent().getStringExtra("index");
        }
        initView();
    }

    private void initView() {
        mTitle.setText("服务订单");
        mDownloadVip.addOnPageChangeListener(this);
        // When Login.goLogin returns false, getData is skipped, which leaves the pager without an
        // adapter and the tab strip unbound.
        if (Login.goLogin(this)){
            getData();
        }
    }

    private void getData() {

        mListTitle.add("我预约的");
        mListTitle.add("我发布的");
        // Counting down puts the fragment with index "2" at position 0, beside the first title,
        // and the one with index "1" at position 1, beside the second.
        for (int i = 2; i >=1; --i) {
            ServiceOrderFragment fragment = new ServiceOrderFragment();
            Bundle arguments = new Bundle();
            arguments.putString("index", "" + i);
            fragment.setArguments(arguments);
            mListFrg.add(fragment);
        }


        // A limit of 3 exceeds the two pages, so neither fragment is torn down while swiping
        // between them.
        mDownloadVip.setOffscreenPageLimit(3);
        mDownloadVip.setAdapter(new MyAdapter(getSupportFragmentManager()));

        mDownloadFrg.setViewPager(mDownloadVip);
        mDownloadFrg.setIndicatorHeight(5);
        mDownloadFrg.setUnderlineHeight(2);// 底部下划线高度
        mDownloadFrg.setDividerColor(getResources().getColor(R.color.transparent));// 去除横线
        mDownloadFrg.setIndicatorColor(getResources().getColor(R.color.color_4b943d));
        mDownloadFrg.setSelectedTextColor(getResources().getColor(R.color.color_4b943d));
        mDownloadFrg.setTextColor(getResources().getColor(R.color.color_666666));
        mDownloadFrg.setTextSize(getResources().getDimensionPixelSize(R.dimen.px30));// 设置tab文字大小
        mDownloadFrg.setShouldExpand(true);// 设置tab是否平分
        mDownloadFrg.setTabBackground(R.drawable.background_tab);
    }


    /**
     * getCount follows mListFrg, so mListTitle needs at least as many entries or getPageTitle
     * throws IndexOutOfBoundsException.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override public Fragment getItem(int position) {
            return mListFrg.get(position);
        }
        @Override public int getCount() {
            return mListFrg.size();
        }
        @Override public CharSequence getPageTitle(int position) {
            return mListTitle.get(position);
        }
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
     * Uses the same exit rule as the back key: MainActivity is started first only when mIndex is
     * non-empty.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        if (!mIndex.equals("")){
            startActivity(new Intent(MyServiceOrderActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run. With an index
        // set, MainActivity is started and this screen finishes too. Without one it just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mIndex.equals("")){
                startActivity(new Intent(MyServiceOrderActivity.this, MainActivity.class));
                finish();
            }else {
                finish();
            }
            return true;
        }
        // Keys other than back keep the superclass handling.
        return super.onKeyDown(keyCode, event);
    }
}
