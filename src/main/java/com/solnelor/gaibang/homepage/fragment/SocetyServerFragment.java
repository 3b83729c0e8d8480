/*
 * Presents the service categories as a tab strip over a pager. Once the activity exists, it posts
 * a classify request with type "2". Every category in a successful reply becomes a
 * SocetyClassifyFragment page, with the category id as its sort key. mList holds the categories
 * and mFrgList the pages, aligned by position, and MyAdapter reads both by that position.
 * onDestroyView raises mIsThreadDestroy so a reply arriving after the views are reset is ignored.
 * onActivityCreated lowers the flag before the next request. Failed or unsuccessful replies switch
 * the loading manager to its retry view.
 */
package com.solnelor.gaibang.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.bean.SocetyBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务
 */
public class SocetyServerFragment extends Fragment {
    /**
     * Filled by ButterKnife.inject in onCreateView and cleared by ButterKnife.reset in
     * onDestroyView; the views are valid only between those calls.
     */
    @InjectView(R.id.m_tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    /**
     * Categories of the last successful reply; the name at index i is the title of page i in
     * mFrgList.
     */
    private List<SocetyBean.DataEntity> mList = new ArrayList<>();
    private List<Fragment> mFrgList = new ArrayList<>();
    /**
     * Set from onDestroyView until the next onActivityCreated; update reads it before using any
     * view.
     */
    private boolean mIsThreadDestroy = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, since the fragment manager adds the returned view to its container.
        View view = inflater.inflate(R.layout.fragment_socety_server, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, so getActivity() is already attached when it is passed in.
        // A view recreated after onDestroyView takes the reply again.
        mIsThreadDestroy = false;
        initView();
    }

    private void initView(){
        initData();
    }

    private void initData(){
        // The client receives mParentView, and its callback gets a LoadingAndRetryManager used to
        // show content or the retry view. Z_RequestParams.socetyClassify builds the body with "2",
        // which is also the type each page receives.
        AsyHttpClicenUtils
                .getNewInstance(mParentView)
                .asyHttpClicenUtils(getActivity(), SocetyBean.class, mParentView, new IUpdateUI<SocetyBean>() {
                    @Override
                    public void update(SocetyBean allData, LoadingAndRetryManager viewManage) {
                        // When the reply reports failure, its message is shown with the retry view
                        // and the tabs stay untouched.
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            viewManage.showRetry();
                            return;
                        }
                        if (mIsThreadDestroy)
                            return;
                        // mList and mFrgList must stay index-aligned, because the adapter takes
                        // titles from mList and pages from mFrgList at the same position. A
                        // recreated view builds them afresh from this reply.
                        mList.clear();
                        mFrgList.clear();
                        // Example: categories with ids 3, 7 and 9 give three tabs, whose pages get
                        // sort "3", "7" and "9".
                        mList.addAll(allData.getData());
                        addFragment();
                        viewManage.showContent();
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        // On a reported failure only the retry view appears; the lists and the
                        // pager keep their previous state.
                        viewManage.showRetry();
                    }
                })
                .post("https://www.api-host.example/api/index/type", Z_RequestParams.socetyClassify("2"), true);
    }

    private void addFragment(){
        for (int i = 0; i < mList.size(); i++) {
            // Every page stores its category id as a string under "sort" and the fixed type "2" in
            // its arguments.
            SocetyClassifyFragment page = new SocetyClassifyFragment();
            Bundle args = new Bundle();
            args.putString("sort", "" + mList.get(i).getId());
            args.putString("type", "2");
            page.setArguments(args);
            mFrgList.add(page);
        }
        setPageTitle();
    }

    private void setPageTitle(){
        // A fresh adapter is set per reply so the pager picks up the rebuilt lists. The strip is
        // then bound to a pager that already has that adapter.
        mViewpager.setAdapter(new MyAdapter(getChildFragmentManager()));
        mTabs.setViewPager(mViewpager);
        // Retains up to 20 pages on either side of the current one, so up to 21 categories all
        // stay created.
        mViewpager.setOffscreenPageLimit(20);
        // 设置Tab Indicator的高度
        mTabs.setIndicatorHeight(5);
        // Zero underline height and a transparent divider leave only the indicator drawn beneath
        // the tabs.
        mTabs.setUnderlineHeight(0);
        mTabs.setDividerColor(getResources().getColor(R.color.transparent));
        // 设置Tab Indicator的颜色
        mTabs.setIndicatorColor(0xFF168CF6);
        // 设置选中Tab文字的颜色
        mTabs.setSelectedTextColor(0xFF333333);
        // Both text states use one color, so the current tab is marked by the indicator alone.
        mTabs.setTextColor(0xFF333333);
        // 设置Tab标题文字的大小
        mTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.px36));
        // Tabs are stretched to fill the strip's width rather than fitting their titles.
        mTabs.setShouldExpand(true);
        mTabs.setTabBackground(R.drawable.background_tab);
    }

    /**
     * Reads pages and titles by position. The count follows mFrgList, which update always builds
     * to the same length as mList.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the page built in addFragment. FragmentPagerAdapter only asks for
            // positions the child fragment manager does not yet hold.
            return mFrgList.get(position);
        }

        @Override
        public int getCount() {
            return mFrgList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before ButterKnife.reset clears the views, so a reply arriving later leaves update
        // without touching null fields.
        mIsThreadDestroy = true;
        ButterKnife.reset(this);
    }
}
