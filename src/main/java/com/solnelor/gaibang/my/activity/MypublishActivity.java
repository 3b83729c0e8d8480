/*
 * Shows three tabs over a pager, and each page is a PublishFragment given "index" and "title"
 * arguments. onCreate calls initView, which sets the title, registers the page listener and runs
 * getData. getData fills the title list, builds the fragments, sets the adapter and styles the tab
 * strip bound to the pager. There is no login check and no incoming extra, and the back icon only
 * finishes.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.my.fragment.PublishFragment;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
@AhView(R.layout.activity_mypublish)
public class MypublishActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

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
    private List<String> mListTitle = new ArrayList<>();
    private List<Fragment>mListFrg=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {

        mTitle.setText("我的发布");

        mDownloadVip.addOnPageChangeListener(this);
        getData();
    }

    private void getData() {

        // The titles must exist before the loop below, which reads mListTitle.get(i) for each
        // fragment's "title" argument.
        mListTitle.add("信息");
        mListTitle.add("需求");
        mListTitle.add("服务");
        // Counting down from 2 makes the fragment at pager position p carry the index and title of
        // list slot 2 - p. Position 0 gets "2" with the third title, and position 2 gets "0" with
        // the first.
        for (int i = 2; i >=0; --i) {
            PublishFragment fragment = new PublishFragment();
            Bundle arguments = new Bundle();
            arguments.putString("index", "" +i);
            arguments.putString("title", "" +mListTitle.get(i));
            fragment.setArguments(arguments);
            mListFrg.add(fragment);
        }


        // With three pages, a limit of 3 keeps every fragment alive while swiping.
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
     * getCount follows mListFrg while getPageTitle reads mListTitle at the same position, so both
     * lists must hold three entries.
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
     * The back key is not overridden here, so it keeps its default behaviour, and neither path
     * starts another screen.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
