/*
 * Shows search results for one query in one of three categories (information, services or
 * demands), chosen by mType. The starting query and category arrive as intent extras. requestData
 * dispatches on mType to a loader that posts the search with the current page and the user's
 * location, then fills that category's list and adapter on the shared RecyclerView. Tabs, the
 * search button, pull-to-refresh and load-more all work by resetting or advancing mPage and
 * mIsData before they call requestData, so those fields must be set first. Row clicks open the
 * matching detail screen, and the phone and map buttons open a confirmation dialog or the map.
 */
package com.solnelor.gaibang.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.baidu.utils.BaiDuUtils;
import com.solnelor.gaibang.homepage.bean.SeekDemandBean;
import com.solnelor.gaibang.homepage.bean.SeekInformationBean;
import com.solnelor.gaibang.homepage.bean.SeekServerBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.view.ZhyClickTapView;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh delegate, so pull-down and load-more gestures on mRefresh call back into
 * this activity.
 */
@AhView(R.layout.activity_seek_result)
public class SeekResultActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_edit_seek)
    EditText mEditSeek;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_seek)
    TextView mSeek;
    @InjectView(R.id.m_info)
    TextView mInfo;
    @InjectView(R.id.m_server)
    TextView mServer;
    @InjectView(R.id.demand)
    TextView demand;
    @InjectView(R.id.m_zhy_tap)
    ZhyClickTapView mZhyTap;
    @InjectView(R.id.m_list)
    ZhyRecycleView mList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    /**
     * Current category key, compared against the KEY_ constants. requestData sends nothing when
     * mType matches none of them.
     */
    private String mType = "";
    /**
     * One-based page number sent with every request. Page 1 replaces the current category's list,
     * and higher pages append to it.
     */
    private int mPage = 1;
    private ZhyBgaRefresh mZRefresh;
    /**
     * Whether another page may exist. It is set from the size of the last non-empty page, and
     * reset to true by a new search or a tab change.
     */
    private boolean mIsData = true;
    /**
     * Each category keeps its own list and adapter. Switching tabs leaves the other lists as they
     * are until their next page-1 load clears them.
     */
    private List<SeekServerBean.DataEntity> mServers = new ArrayList<>();
    private RecyclerBaseAdapter<SeekServerBean.DataEntity> mServerAdapter = null;
    private List<SeekInformationBean.DataEntity> mInformations = new ArrayList<>();
    private RecyclerBaseAdapter<SeekInformationBean.DataEntity> mInfoAdapter = null;
    private List<SeekDemandBean.DataEntity> mDemands = new ArrayList<>();
    private RecyclerBaseAdapter<SeekDemandBean.DataEntity> mDemandAdapter = null;
    /**
     * These keys are sent as the type of the request, and they are matched against the type extra
     * that the screen was started with.
     */
    private final String KEY_INFORMATION = "information";
    private final String KEY_SERVER = "service";
    private final String KEY_DEMAND = "demand";
    private String mSeekContent;
    /**
     * Passed as the third argument of every post. Searches and tab taps set it to true, and
     * pull-to-refresh and load-more set it to false.
     */
    private boolean mIsWhiteBg = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // mZRefresh wraps mRefresh. It is the object that the refresh callbacks later tell to end
        // a refresh or a load and to change the footer.
        mZRefresh = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);

        // The seekContent and type extras seed the query and the category. The cursor is placed
        // after the query text, and the first page is requested at once.
        mSeekContent = getIntent().getStringExtra("seekContent");
        mType = getIntent().getStringExtra("type");
        mEditSeek.setText(mSeekContent);
        mEditSeek.setSelection(mSeekContent.length());
        requestData();

    }

    /**
     * Posts the search for page mPage of the information category and merges the reply into
     * mInformations. Page 1 clears the list and builds a new adapter, while later pages only
     * notify the existing one. Example: a first page of 20 rows keeps mIsData true so load-more
     * may ask for page 2, while a page of 7 sets it false. An empty page adds nothing and leaves
     * mIsData unchanged.
     */
    private void initInformationData() {
        // The request carries mType, the user's city id, the query, the user id, mPage and the
        // latitude and longitude, all read when the request is sent.
        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(this, SeekInformationBean.class, mRefresh, new IUpdateUI<SeekInformationBean>() {
                    @Override
                    public void update(SeekInformationBean allData, LoadingAndRetryManager viewManage) {
                        // A reply marked unsuccessful shows its message and the empty view and
                        // leaves the list untouched.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            if (mPage == 1) {
                                mInformations.clear();
                            }
                            List<SeekInformationBean.DataEntity> list = allData.getData();
                            if (list.size() > 0) {
                                mInformations.addAll(list);
                                mIsData = list.size() >= 20;
                                // On page 1 the adapter is rebuilt and re-attached even if one
                                // already exists, which also puts this category back on mList
                                // after a tab switch.
                                if (mInfoAdapter != null && mPage != 1) {
                                    mInfoAdapter.notifyDataSetChanged();
                                } else {
                                    showInfoData();
                                }
                            }
                            // This check runs after the merge, so a page-1 reply with no rows
                            // shows the empty view once the old rows have been cleared.
                            if (mInformations == null || mInformations.size() == 0) {
                                viewManage.showEmpty();
                            } else {
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                          // A failed request leaves the list as it is and shows the retry view.
                          viewManage.showRetry();
                    }
                }).post("https://www.search-service.example/api/index/searchlist", Z_RequestParams.seekResult(mType, UserInfoUtils.getUserCityId(this), mSeekContent, UserInfoUtils.getId(this), mPage, UserInfoUtils.getLat(this), UserInfoUtils.getLng(this)), mIsWhiteBg, true);
    }

    /**
     * Builds a new adapter over the mInformations field and attaches it to mList. Later addAll
     * calls on that same list appear when the adapter is notified.
     */
    private void showInfoData() {
        mInfoAdapter = new RecyclerBaseAdapter<SeekInformationBean.DataEntity>(this, mList, mInformations, R.layout.item_home_list) {

            @Override
            public void convert(RecycleHolder holder, final SeekInformationBean.DataEntity item, int position) {
                showInformation(SeekResultActivity.this, holder, item);
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SeekInformationBean.DataEntity item, int position) {

                Intent intent = new Intent(SeekResultActivity.this, InformationDetailsActivity.class);
                // The detail screen receives the id as a string extra under info_id.
                intent.putExtra("info_id", item.getId() + "");
                startActivity(intent);
            }
        };

        mList.setAdapter(mInfoAdapter);

    }


    /**
     * 一条信息（item_home_list）：搜索结果和首页的信息列表共用
     */
    public static void showInformation(final Activity activity, RecycleHolder holder, final SeekInformationBean.DataEntity item) {
        // Only the first entry of the comma-separated imgs string is loaded. For example,
        // "a.jpg,b.jpg" loads "a.jpg", and a value with no comma is loaded whole.
        ImageLoad.loadImgDefault(activity, holder.getView(R.id.m_image), item.getImgs().split(",")[0]);
        holder.setText(R.id.m_name, item.getTitle());
        holder.setText(R.id.m_memo, item.getContent());
        // The m_top marker is hidden when is_top equals 1 and shown for any other value.
        holder.getView(R.id.m_top).setVisibility(item.getIs_top() == 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.m_read_price, "￥" + item.getRead_coin());
        holder.setText(R.id.m_read_num, "" + item.getRead_amount());
        holder.setText(R.id.m_shared_price, "￥" + item.getShare_coin());
        holder.setText(R.id.m_shared_num, "" + item.getShare_amount());
        holder.setText(R.id.m_comment, "" + item.getComment_number());
        holder.setText(R.id.m_distance, "距离：" + item.getDistance());
        // An empty address shows placeholder text after the label instead of a blank.
        if (item.getAddress().equals("")) {
            holder.setText(R.id.m_address, "发布地址: 暂无信息");
        } else {
            holder.setText(R.id.m_address, "发布地址:" + item.getAddress());
        }
        // The map button opens the map at the item's coordinates through BaiDuUtils, using the
        // activity passed in, so other screens can reuse this method.
        holder.getView(R.id.m_baidumap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiDuUtils.getInstance(activity).getMap(item.getLat(), item.getLng());
            }
        });
    }

    /**
     * Follows the same flow as initInformationData for the service category. It keeps its own list
     * and adapter but shares mPage, mIsData and mIsWhiteBg with the other loaders.
     */
    private void initServerData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(this, SeekServerBean.class, mRefresh, new IUpdateUI<SeekServerBean>() {
                    @Override
                    public void update(SeekServerBean allData, LoadingAndRetryManager viewManage) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            if (mPage == 1) {
                                mServers.clear();
                            }
                            List<SeekServerBean.DataEntity> list = allData.getData();
                            if (list.size() > 0) {
                                mServers.addAll(list);
                                mIsData = list.size() >= 20;
                                if (mServerAdapter != null && mPage != 1) {
                                    mServerAdapter.notifyDataSetChanged();
                                } else {
                                    showServerData();
                                }
                            }
                            if (mServers == null || mServers.size() == 0) {
                                viewManage.showEmpty();
                            } else {
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showRetry();
                    }
                }).post("https://www.search-service.example/api/index/searchlist", Z_RequestParams.seekResult(mType, UserInfoUtils.getUserCityId(this), mSeekContent, UserInfoUtils.getId(this), mPage, UserInfoUtils.getLat(this), UserInfoUtils.getLng(this)), mIsWhiteBg, true);
    }


    private void showServerData() {
        // Service rows use the item_seek_demand layout as well. They show number as the total and
        // comment_number as the comment count, and they leave m_type as the layout defines it.
        mServerAdapter = new RecyclerBaseAdapter<SeekServerBean.DataEntity>(this, mList, mServers, R.layout.item_seek_demand) {
            @Override
            public void convert(RecycleHolder holder, final SeekServerBean.DataEntity item, int position) {
                ImageLoad.loadImgDefault(SeekResultActivity.this, holder.getView(R.id.m_user_image), item.getUser_img());
                holder.setText(R.id.m_name, item.getUser_name());
                holder.setText(R.id.m_comment, "" + item.getComment_number());
                holder.setText(R.id.m_time, item.getCreated_at());
                holder.setText(R.id.m_title, item.getTitle());
                holder.setText(R.id.m_content, item.getContent());
                holder.setText(R.id.m_price, item.getPrice());
                holder.setText(R.id.m_total_num, "总数 " + item.getNumber());
                holder.setText(R.id.m_address, "发布地址:" + item.getAddress());
                holder.setText(R.id.m_distance, "距离：" + item.getDistance());
                // The phone button goes through callPhone's confirmation dialog and never dials
                // directly.
                holder.getView(R.id.m_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(item.getMobile());
                    }
                });
                holder.getView(R.id.m_baidumap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaiDuUtils.getInstance(SeekResultActivity.this).getMap(item.getLat(), item.getLng());
                    }
                });

            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SeekServerBean.DataEntity item, int position) {

                // The id goes to the detail screen as a string extra under server_id.
                Intent intent = new Intent(SeekResultActivity.this, ServerDetailsActivity.class);
                intent.putExtra("server_id", item.getId() + "");
                startActivity(intent);
            }
        };
        mList.setAdapter(mServerAdapter);

    }


    /**
     * Follows the same flow for the demand category, merging pages into mDemands and rebuilding
     * mDemandAdapter on page 1.
     */
    private void initDemandData() {

        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(this, SeekDemandBean.class, mRefresh, new IUpdateUI<SeekDemandBean>() {
                    @Override
                    public void update(SeekDemandBean allData, LoadingAndRetryManager viewManage) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            if (mPage == 1) {
                                mDemands.clear();
                            }
                            List<SeekDemandBean.DataEntity> list = allData.getData();
                            if (list.size() > 0) {
                                mDemands.addAll(list);
                                mIsData = list.size() >= 20;
                                if (mDemandAdapter != null && mPage != 1) {
                                    mDemandAdapter.notifyDataSetChanged();
                                } else {
                                    showDemandData();
                                }
                            }
                            if (mDemands == null || mDemands.size() == 0) {
                                viewManage.showEmpty();
                            } else {
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        viewManage.showRetry();
                    }
                }).post("https://www.search-service.example/api/index/searchlist", Z_RequestParams.seekResult(mType, UserInfoUtils.getUserCityId(this), mSeekContent, UserInfoUtils.getId(this), mPage, UserInfoUtils.getLat(this), UserInfoUtils.getLng(this)), mIsWhiteBg, true);
    }


    private void showDemandData() {
        // Demand rows fill the shared layout with reply_count as the comment figure, amount as the
        // total and a fixed label in m_type.
        mDemandAdapter = new RecyclerBaseAdapter<SeekDemandBean.DataEntity>(this, mList, mDemands, R.layout.item_seek_demand) {

            @Override
            public void convert(RecycleHolder holder, final SeekDemandBean.DataEntity item, int position) {
                ImageLoad.loadImgDefault(SeekResultActivity.this, holder.getView(R.id.m_user_image), item.getUser_img());
                holder.setText(R.id.m_name, item.getUser_name());
                holder.setText(R.id.m_comment, "" + item.getReply_count());
                holder.setText(R.id.m_time, item.getCreated_at());
                holder.setText(R.id.m_title, item.getTitle());
                holder.setText(R.id.m_type, "单次服务费 ");
                holder.setText(R.id.m_content, item.getContent());
                holder.setText(R.id.m_price, "" + item.getPrice());
                holder.setText(R.id.m_total_num, "总数 " + item.getAmount());
                holder.getView(R.id.m_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(item.getMobile());
                    }
                });
                holder.setText(R.id.m_distance, "距离：" + item.getDistance());
                holder.setText(R.id.m_address, "发布地址:" + item.getAddress());
                holder.getView(R.id.m_baidumap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaiDuUtils.getInstance(SeekResultActivity.this).getMap(item.getLat(), item.getLng());
                    }
                });
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, SeekDemandBean.DataEntity item, int position) {
                // The id goes to the detail screen as a string extra under demand_id.
                Intent intent = new Intent(SeekResultActivity.this, DemandDetailsActivity.class);
                intent.putExtra("demand_id", item.getId() + "");
                startActivity(intent);
            }
        };
        mList.setAdapter(mDemandAdapter);

    }


    /**
     * A tap on a tab reloads only when the category actually changes, so tapping the current tab
     * does nothing.
     */
    @OnClick({R.id.m_title_return, R.id.m_seek, R.id.m_info, R.id.m_server, R.id.demand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_seek:
                // A new search takes the trimmed text and restarts from page 1 in the current
                // category. mIsData is reset so that load-more is allowed again.
                mSeekContent = mEditSeek.getText().toString().trim();
                mPage = 1;
                mIsData = true;
                requestData();
                break;
            case R.id.m_server:
                if (!KEY_SERVER.equals(mType)) {
                    mType = KEY_SERVER;
                    mIsWhiteBg = true;
                    // selectType moves the tab indicator and resets paging before requestData, so
                    // the page-1 load that follows rebuilds the adapter for the new category.
                    selectType(1);
                    requestData();
                }
                break;
            case R.id.m_info:
                if (!KEY_INFORMATION.equals(mType)) {
                    mType = KEY_INFORMATION;
                    mIsWhiteBg = true;
                    selectType(0);
                    requestData();
                }
                break;
            case R.id.demand:
                if (!KEY_DEMAND.equals(mType)) {
                    mType = KEY_DEMAND;
                    mIsWhiteBg = true;
                    selectType(2);
                    requestData();
                }
                break;
        }
    }

    /**
     * The index uses the same order as requestData: 0 is information, 1 is service and 2 is
     * demand.
     */
    private void selectType(int index) {
        mZhyTap.setPosition(index);
        mIsData = true;
        mPage = 1;
    }


    /**
     * Dispatches on mType and sets the tab position as well, so the indicator also matches a
     * category that came from the intent. An unknown type sends no request.
     */
    public void requestData() {
        if (mType.equals(KEY_INFORMATION)) {
            mZhyTap.setPosition(0);
            initInformationData();
        } else if (mType.equals(KEY_SERVER)) {
            mZhyTap.setPosition(1);
            initServerData();
        } else if (mType.equals(KEY_DEMAND)) {
            mZhyTap.setPosition(2);
            initDemandData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always reloads page 1 of the current category. mIsWhiteBg is cleared after
        // that request is sent, so it only affects later requests.
        mPage = 1;
        requestData();
        mIsWhiteBg = false;
        // The refresh state is ended through mZRefresh with a 1500 argument, whether or not the
        // reply has arrived yet.
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mIsWhiteBg = false;
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            requestData();
        }
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        // Returning true tells the layout that this activity handles the load-more request.
        return true;
    }


    /**
     * Asks for confirmation first. The left button does nothing. The right button checks the SIM
     * state, then the CALL_PHONE permission, and only then starts ACTION_CALL with a tel: URI
     * built from phone.
     */
    private void callPhone(final String phone) {
        new DialogUtils(this, "确定要拨打电话吗?", phone, "取消", "确定") {
            @Override
            public void doClickLeft() {

            }

            @Override
            public void doClickRight() {
                TelephonyManager telephonyManager = (TelephonyManager)
                        SeekResultActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                // Without a ready SIM a toast is shown and no intent is built.
                if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                    toast("请确认sim卡是否插入或者sim卡暂时不可用");
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(SeekResultActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // without the call permission nothing is dialed: it is asked for, and the
                        // user calls again once it is granted
                        new PermissionsUtils(SeekResultActivity.this).getPermissionPhone();
                        return;
                    }
                    SeekResultActivity.this.startActivity(intent);
                }
            }
        };
    }


}
