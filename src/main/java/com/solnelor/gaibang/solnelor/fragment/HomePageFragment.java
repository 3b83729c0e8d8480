/*
 * Shows one sorted, paged list of posts. Pages are fetched from URL_HOME_PAGER and bound to a
 * RecyclerView adapter, with pull-to-refresh and load-more wired through BGARefreshLayout.
 * onCreateView sets up the refresh layout, onActivityCreated reads the sort key, registers this
 * fragment with MainActivity under that key and loads page 1, and onDestroyView flags the fragment
 * as destroyed and unregisters it. The request callback and the refresh handlers share mPage,
 * mIsData, mIsWhiteBg and the mInformations list that the adapter shows.
 */
package com.solnelor.gaibang.solnelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.homepage.activity.SeekResultActivity;
import com.solnelor.gaibang.homepage.bean.SeekInformationBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.http.url.Z_Url;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页帖子列表，参数 "sort"：""最新发布、"reward"奖励最高、"distance"距我最近。
 * MainActivity 收到 "MainActivity,update"/"MainActivity,city" 时通过 RefreshDataListener 刷新。
 */
public class HomePageFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, MainActivity.RefreshDataListener {

    private ZhyRecycleView mList;
    private BGARefreshLayout mRefresh;
    private ZhyBgaRefresh mZRefresh;
    private String mSort = "";
    /**
     * 1-based page sent with each request. It is reset to 1 by every full reload and incremented
     * only by load-more.
     */
    private int mPage = 1;
    /**
     * True while the last page came back full. Once it is false, load-more only shows the end text
     * and sends nothing.
     */
    private boolean mIsData = true;
    /**
     * Passed to post as its loading flag. It is true for the first load and for reloads from
     * MainActivity, false for pull-to-refresh and load-more.
     */
    private boolean mIsWhiteBg = true;
    /**
     * Set in onDestroyView so callbacks that arrive after the view is gone change nothing.
     */
    private boolean mIsThreadDestroy = false;
    /**
     * The adapter holds this same list, so clear and addAll followed by notifyDataSetChanged is
     * enough to refresh it.
     */
    private List<SeekInformationBean.DataEntity> mInformations = new ArrayList<>();
    /**
     * Built on the first successful response and reset to null with the view, so a recreated view
     * gets a new adapter bound to its new RecyclerView.
     */
    private RecyclerBaseAdapter<SeekInformationBean.DataEntity> mInfoAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        mList = view.findViewById(R.id.m_list);
        mRefresh = view.findViewById(R.id.m_refresh);
        // 加载尾要在页面放进ViewPager（attach）之前设置，BGARefreshLayout 才会加上它和列表的滚动监听
        mZRefresh = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must carry "sort"; the value both filters the request and is the key used to
        // register and unregister with MainActivity.
        mSort = getArguments().getString("sort");
        // Cleared again because a fragment whose view was destroyed can come back through this
        // method with the flag still true.
        mIsThreadDestroy = false;
        MainActivity.setListener(mSort, this);
        initData();
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(getActivity(), SeekInformationBean.class, mRefresh, new IUpdateUI<SeekInformationBean>() {
                    @Override
                    public void update(SeekInformationBean allData, LoadingAndRetryManager viewManage) {
                        // A response for a destroyed view is dropped before it touches the list or
                        // the views.
                        if (mIsThreadDestroy) {
                            return;
                        }
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            // Page 1 replaces the list, and later pages append to it.
                            if (mPage == 1) {
                                mInformations.clear();
                            }
                            List<SeekInformationBean.DataEntity> list = allData.getData();
                            mInformations.addAll(list);
                            // A page of 10 or more means more may follow. With 7 items, the next
                            // load-more shows "没有更多了哦～～" and sends no request.
                            mIsData = list.size() >= 10;
                            // The adapter is created once and only notified after that.
                            if (mInfoAdapter != null) {
                                mInfoAdapter.notifyDataSetChanged();
                            } else {
                                showInfoData();
                            }
                            // The empty or content view reflects the whole list, not just this
                            // page, so an empty later page still shows content.
                            if (mInformations.size() == 0) {
                                viewManage.showEmpty();
                            } else {
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        // After the view is destroyed, a failed request shows nothing.
                        if (!mIsThreadDestroy) {
                            viewManage.showRetry();
                        }
                    }
                }).post(Z_Url.URL_HOME_PAGER, Z_RequestParams.homePage(UserInfoUtils.getUserCityId(getActivity()), "", mSort, mPage, getActivity(), UserInfoUtils.getLat(getActivity()), UserInfoUtils.getLng(getActivity())), mIsWhiteBg, true);
    }

    private void showInfoData() {
        // The adapter is given mInformations itself, not a copy, which the in-place updates above
        // rely on. Each row is filled by SeekResultActivity.showInformation.
        mInfoAdapter = new RecyclerBaseAdapter<SeekInformationBean.DataEntity>(getActivity(), mList, mInformations, R.layout.item_home_list) {

            @Override
            public void convert(RecycleHolder holder, final SeekInformationBean.DataEntity item, int position) {
                SeekResultActivity.showInformation(getActivity(), holder, item);
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SeekInformationBean.DataEntity item, int position) {
                Intent intent = new Intent(getActivity(), InformationDetailsActivity.class);
                // The detail screen receives the id as a string under "info_id".
                intent.putExtra("info_id", item.getId() + "");
                startActivity(intent);
            }
        };
        mList.setAdapter(mInfoAdapter);
    }

    //城市或数据变化，从第一页重新加载
    @Override
    public void refreshDataListener() {
        // Called by MainActivity on a city or data change. It restarts from page 1 with the
        // loading view shown.
        mPage = 1;
        mIsData = true;
        mIsWhiteBg = true;
        initData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPage = 1;
        mIsData = true;
        // Pull-to-refresh already shows its own indicator, so the loading view is turned off.
        mIsWhiteBg = false;
        initData();
        // The refresh indicator is ended on a fixed delay through ZhyBgaRefresh, whether or not
        // the response has arrived.
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mIsWhiteBg = false;
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            // The page is advanced before the request is sent, so initData asks for the next page.
            mPage++;
            initData();
        }
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        // Returning true tells BGARefreshLayout the load-more is being handled here, and the
        // footer is closed through ZhyBgaRefresh above.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsThreadDestroy = true;
        // Dropped with the view because it holds the old RecyclerView. mPage is reset so a
        // recreated view starts again at page 1.
        mInfoAdapter = null;
        mPage = 1;
        // Unregisters this fragment's sort key so MainActivity no longer calls into a fragment
        // without a view.
        MainActivity.setListener(mSort, null);
    }
}
