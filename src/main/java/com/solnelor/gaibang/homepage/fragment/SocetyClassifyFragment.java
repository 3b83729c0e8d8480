/*
 * Shows a paged list of demand items (type argument "3") or service items (any other type),
 * fetched by POST with the city id, both sort values, the page, and the time and location read
 * from static fields of SocetyActivity. The first load runs in onActivityCreated; pull-down
 * reloads page 1, pull-up requests the next page only while the last reply was full, and a
 * non-empty String posted on EventBus sets the sort type and reloads page 1. A page-1 reply
 * replaces the list and later pages append; the adapter is built on the first non-empty reply and
 * notified afterwards.
 */
package com.solnelor.gaibang.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.homepage.activity.SocetyActivity;
import com.solnelor.gaibang.homepage.bean.SocetyDemandBean;
import com.solnelor.gaibang.homepage.bean.SocetyServerBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.umeng.socialize.utils.Log;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function:需求/服务列表
 */

public class SocetyClassifyFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    GeoCoder geoCoder = GeoCoder.newInstance();
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    @InjectView(R.id.m_list)
    ZhyRecycleView mList;

    /**
     * Built in initView and used to close the header or footer 1500 ms after each refresh or
     * load-more request starts.
     */
    private ZhyBgaRefresh mZRefresh;
    /**
     * Read from the "sort" argument in initView and sent as its own parameter beside the sort type
     * in every request.
     */
    private String mSort = "";
    /**
     * One-based page sent with each request; the reply handlers read it again when a reply arrives
     * and clear the list only if it is 1 at that moment.
     */
    private int mPage = 1;
    /**
     * Recomputed on each successful reply: 20 or more items give true, so pull-up asks for the
     * next page; 12 items give false, so pull-up only shows the no-more footer.
     */
    private boolean mIsData = true;//是否有加载更多的数据
    /**
     * Passed to the demand adapter when it is built; every later clear or append is followed by
     * notifyDataSetChanged.
     */
    private List<SocetyDemandBean.DataBean> mDemands = new ArrayList<>();
    private List<SocetyServerBean.DataBean> mServers = new ArrayList<>();
    /**
     * Null until the first non-empty reply, and set back to null in onDestroyView.
     */
    private RecyclerBaseAdapter<SocetyDemandBean.DataBean> mDemandAdapter = null;
    private RecyclerBaseAdapter<SocetyServerBean.DataBean> mServerAdapter = null;
    /**
     * "3" sends every load to the demand endpoint; any other value sends it to the service
     * endpoint.
     */
    private String mType = "";
    /**
     * Set in onDestroyView; while true, successful replies are dropped without touching the list
     * or views.
     */
    private boolean mIsThreadDestroy = false;//Fragment是否以及销毁
    /**
     * The sort type of every list request: "2" until the sort event picks another.
     */
    private String mSortType = "2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socety_classify, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be matched by the unregister in onDestroyView, since EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        // A view recreated after onDestroyView loads from page 1 again and takes the replies.
        mPage = 1;
        mIsThreadDestroy = false;
        // Runs after onCreateView, so mRefresh is already bound when the delegate is set.
        initView();
    }

    /**
     * Hooks the refresh callbacks of this fragment to mRefresh, reads the arguments and starts the
     * first load; the fragment must be created with an arguments bundle holding "sort" and "type".
     */
    private void initView() {
        mZRefresh = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);
        mSort = getArguments().getString("sort");
        mType = getArguments().getString("type");//3：需求      其他：服务

        if (mType.equals("3")) {
            // Loads with the current sort type ("2" at first).
            initDemandData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
        } else {
            initServerData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
        }
    }

    @Subscribe
    public void onEventMainThread(String sortType) {
        Log.e("123", "onEventMainThread  indexa:" + sortType);
        if (!sortType.equals("")) {
            // Page 1 makes the reply replace the list, as a refresh does.
            mPage = 1;
            mIsData = true;
            // Refresh and load more keep the chosen order.
            mSortType = sortType;
            if (mType.equals("3")) {
                initDemandData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, sortType);
            } else {
                initServerData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, sortType);
            }
        }
    }

    /**
     * 需求
     *
     * @param time   查询时间
     * @param lat    纬度
     * @param lng    经度
     * @param sortType   排序类型
     */
    private void initDemandData(String time, String lat, String lng, String sortType) {

        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), SocetyDemandBean.class, mRefresh, new IUpdateUI<SocetyDemandBean>() {
            @Override
            public void update(SocetyDemandBean allData, LoadingAndRetryManager viewManage) {
                // A reply marked unsuccessful shows its message and the retry view and leaves the
                // current list as it was.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    // The views were reset in onDestroyView, so a reply that arrives late is
                    // dropped here.
                    if (mIsThreadDestroy) {
                    } else {
                        if (mPage == 1) {
                            mDemands.clear();
                        }
                        List<SocetyDemandBean.DataBean> list = allData.getData();
                        // A full page of 20 means more may follow; e.g. page 2 returning 7 items
                        // stops further load-more requests.
                        mIsData = list.size() >= 20;
                        mDemands.addAll(list);

                        // Checks the whole accumulated list: an empty first page shows the empty
                        // view, while an empty later page keeps the items already shown.
                        if (mDemands.size() < 1) {
                            viewManage.showEmpty();
                        } else {
                            // The adapter is built once for each view, and every reply after that
                            // only notifies it.
                            if (mDemandAdapter != null) {
                                mDemandAdapter.notifyDataSetChanged();
                            } else {
                                showDemandData();
                            }
                            viewManage.showContent();
                        }
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                // Shows the retry view for any failure and leaves the list unchanged.
                viewManage.showRetry();
            }
        }).post("https://www.app.example/api/demand/index", Z_RequestParams.listList(UserInfoUtils.getUserCityId(getActivity()), mSort, "", mPage, time, lat, lng, sortType), true);
    }

    /**
     * Creates the demand adapter over mDemands with the shared row layout; convert fills one row
     * from its item, and a row click opens the details screen.
     */
    private void showDemandData() {
        mDemandAdapter = new RecyclerBaseAdapter<SocetyDemandBean.DataBean>(getActivity(), mList, mDemands, R.layout.item_seek_demand) {

            @Override
            public void convert(RecycleHolder holder, final SocetyDemandBean.DataBean item, int position) {
                ImageLoad.loadImgDefault(getActivity(), holder.getView(R.id.m_user_image), item.getUser_img());

                holder.setText(R.id.m_name, item.getUser_name());
                // Concatenating with an empty string turns the numeric reply count into text for
                // setText.
                holder.setText(R.id.m_comment, item.getReply_count() + "");
                holder.setText(R.id.m_time, item.getCreated_at());
                holder.setText(R.id.m_times, "时间：" + item.getStart_time() + "-" + item.getEnd_time());
                holder.setText(R.id.m_distance, "距离：" + item.getDistance());
                holder.setText(R.id.m_total_num, "总数 " + item.getAmount());
                holder.setText(R.id.m_title, item.getTitle());
                holder.setText(R.id.m_type, "单次预计收益 ");
                holder.setText(R.id.m_content, item.getContent());
                holder.setText(R.id.m_price, "  ¥ " + item.getIncome() + "");
                holder.setText(R.id.m_total_num, "总数 " + item.getAmount());
                holder.setText(R.id.m_address, "发布地址:" + item.getAddress());


                // A tap on the phone button goes through callPhone and its confirm dialog instead
                // of dialing directly.
                holder.getView(R.id.m_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(item.getMobile());
                    }
                });

                holder.getView(R.id.m_baidumap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaiDuUtils.getInstance(getActivity()).getMap(item.getLat(), item.getLng());
                    }
                });
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SocetyDemandBean.DataBean item, int position) {
                Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                // The id is passed as a string extra under "demand_id".
                intent.putExtra("demand_id", item.getId() + "");
                startActivity(intent);
            }
        };
        mList.setAdapter(mDemandAdapter);
    }

    /**
     * 服务
     *
     * @param time   查询时间
     * @param lat    纬度
     * @param lng    经度
     * @param sortType   排序类型
     */
    private void initServerData(String time, String lat, String lng, String sortType) {

        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), SocetyServerBean.class, mRefresh, new IUpdateUI<SocetyServerBean>() {
            @Override
            public void update(SocetyServerBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    if (mIsThreadDestroy) {
                    } else {
                        if (mPage == 1) {
                            mServers.clear();
                        }
                        List<SocetyServerBean.DataBean> list = allData.getData();
                        mIsData = list.size() >= 20;
                        mServers.addAll(list);

                        if (mServers.size() < 1) {
                            viewManage.showEmpty();
                        } else {
                            if (mServerAdapter != null) {
                                mServerAdapter.notifyDataSetChanged();
                            } else {
                                showServerData();
                            }
                            viewManage.showContent();
                        }
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://www.app.example/api/service/index", Z_RequestParams.listList(UserInfoUtils.getUserCityId(getActivity()), mSort, "", mPage, time, lat, lng, sortType), true);
    }

    private void showServerData() {
        // Uses the same row layout as the demand list but fills it with the service fields:
        // comment number, price and number.
        mServerAdapter = new RecyclerBaseAdapter<SocetyServerBean.DataBean>(getActivity(), mList, mServers, R.layout.item_seek_demand) {

            @Override
            public void convert(RecycleHolder holder, final SocetyServerBean.DataBean item, int position) {
                ImageLoad.loadImgDefault(getActivity(), holder.getView(R.id.m_user_image), item.getUser_img());

                holder.setText(R.id.m_name, item.getUser_name());
                holder.setText(R.id.m_comment, item.getComment_number() + "");
                holder.setText(R.id.m_time, item.getCreated_at());
                holder.setText(R.id.m_times, "时间：" + item.getStart_time() + "-" + item.getEnd_time());
                holder.setText(R.id.m_distance, "距离：" + item.getDistance());
                holder.setText(R.id.m_title, item.getTitle());
                holder.setText(R.id.m_type, "单次服务费 ");
                holder.setText(R.id.m_content, item.getContent());
                holder.setText(R.id.m_price, "  ¥" + item.getPrice() + "");
                holder.setText(R.id.m_total_num, "总数 " + item.getNumber() + "");
                holder.setText(R.id.m_address, "发布地址:" + item.getAddress());

                holder.getView(R.id.m_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(item.getMobile());
                    }
                });

                holder.getView(R.id.m_baidumap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaiDuUtils.getInstance(getActivity()).getMap(item.getLat(), item.getLng());
                    }
                });
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SocetyServerBean.DataBean item, int position) {
                Intent intent = new Intent(getActivity(), ServerDetailsActivity.class);
                // The id is passed as a string extra under "server_id".
                intent.putExtra("server_id", item.getId() + "");
                startActivity(intent);
            }
        };
        mList.setAdapter(mServerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the views are reset, so requests still in flight hit the destroyed check in
        // update instead of touching null views.
        mIsThreadDestroy = true;
        // The adapters belong to the released list view; a recreated view gets new ones.
        mDemandAdapter = null;
        mServerAdapter = null;
        // Unregistering here lets a recreated view register again in onActivityCreated without an
        // EventBus error.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    //拨打电话
    private void callPhone(final String phone) {
        if (!new PermissionsUtils(getActivity()).getPermissionPhone()) {
            // The left button only closes the dialog; the right one places the call.
            new DialogUtils(getActivity(), "确定要拨打电话吗?", phone, "取消", "确定") {
                @Override
                public void doClickLeft() {

                }

                @Override
                public void doClickRight() {
                    TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    // Any SIM state other than ready, such as absent or locked, shows a toast
                    // instead of starting a call.
                    if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                        BaseActivity.toast("请确认sim卡是否插入或者sim卡暂时不可用");
                    } else {
                        // ACTION_CALL starts the call without the dialer asking again, so this
                        // dialog is the only confirmation step.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            };
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the page is reset here; mIsData stays as it was until the page-1 reply recomputes
        // it, and the header closes after 1500 ms whether or not the reply has come.
        mPage = 1;
        if (mType.equals("3")) {
            initDemandData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
        } else {
            initServerData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
        }
        // 1：下拉刷新
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last reply held fewer than 20 items, the page stays unchanged and only the
        // footer text is shown; otherwise, e.g. after a full page 1, the page becomes 2 and that
        // page is requested.
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            mPage += 1;
            if (mType.equals("3")) {
                initDemandData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
            } else {
                initServerData(SocetyActivity.time, SocetyActivity.lat, SocetyActivity.lnt, mSortType);
            }
        }
        // 2：上拉加载
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        // True is returned in both branches, so the footer is always closed by the delayed end
        // call and never by returning false.
        return true;
    }
}
