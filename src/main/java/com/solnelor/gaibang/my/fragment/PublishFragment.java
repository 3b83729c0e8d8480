/*
 * Shows the current user's own published entries in one pull-to-refresh list, choosing one of
 * three feeds (information, demand or service) from the "index" argument. Each feed has a loader
 * that posts the user id and mPage, merges the page into that feed's list and then builds or
 * notifies its CommonAdapter. convert binds each row and sets up buttons that depend on item
 * status. Those buttons either post a state change, after which the list is emptied and page 1 is
 * reloaded, or check the user's balance and open IssueActivity for editing. mPage, isData and
 * mIsThreadDestroy are shared by every loader and callback. onCreateView must bind the views
 * before onActivityCreated touches them.
 */
package com.solnelor.gaibang.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.solnelor.tools.MyRemainingSumUtils;
import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.solnelor.gaibang.my.bean.DemandBean;
import com.solnelor.gaibang.my.bean.InformationBean;
import com.solnelor.gaibang.my.bean.ServiceBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.ConvertDoubleUtils;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh layout's delegate, so pull-down and load-more gestures arrive at the two
 * onBGARefreshLayout methods at the end of the class.
 */
public class PublishFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Bound by PublishFragment$$ViewInjector in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView, so these views exist only between those two calls.
     */
    @InjectView(R.id.m_publish_list)
    ListView mPublishList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;

    /**
     * Selects the feed: "2" loads information, "1" loads demand, and any other value loads
     * services. The arguments must carry "index", because a missing key leaves this null and the
     * equals checks then throw.
     */
    String mType = "";
    String title = "";
    /**
     * One-based page number sent with every list request. Page 1 makes a loader replace its list;
     * higher pages are appended.
     */
    private int mPage = 1;
    /**
     * One backing list per feed. Each is cleared on page 1, grows with each later page, and is
     * emptied by the state-change requests before they reload.
     */
    private List<InformationBean.DataEntity> mInformationList = new ArrayList<>();
    private List<DemandBean.DataEntity> mDemandList = new ArrayList<>();
    private List<ServiceBean.DataEntity> mServiceList = new ArrayList<>();
    /**
     * Each adapter is created by the first non-empty page of its feed and kept afterwards. The
     * loaders test for null to choose between building the adapter and just notifying it.
     */
    private CommonAdapter<InformationBean.DataEntity> mInformationAdapter;
    private CommonAdapter<DemandBean.DataEntity> mDemandAdapter;
    private CommonAdapter<ServiceBean.DataEntity> mServiceAdapter;
    /**
     * Custom refresh header and footer, created in onActivityCreated. The delegate callbacks use
     * it to set the footer text and to close the refresh or load animation.
     */
    private ZhyBgaRefresh mDefineBAGLoadView = null;
    /**
     * True while the last page received held at least 20 items, which means another page may
     * exist. It starts true, so the first load-more always sends a request.
     */
    private boolean isData = true;


    private final int KEY_INFO = 1;
    private final int KEY_SERVER = 2;
    private final int KEY_DEMAND = 3;

    /**
     * Inflates the layout and binds mPublishList and mRefresh. Clearing mIsThreadDestroy here lets
     * the network callbacks work again when the view is rebuilt after an earlier onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_publish, container, false);
        ButterKnife.inject( this,view );
        mIsThreadDestroy = false;
        return view;
    }

    /**
     * Runs after onCreateView, so mRefresh is already bound when the refresh holder and the
     * delegate are installed on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Wraps mRefresh in the custom header and footer holder, and registers this fragment to
        // receive the pull and load-more callbacks.
        mDefineBAGLoadView = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBAGLoadView);
        mRefresh.setDelegate(this);

        mType = getArguments().getString("index");
        // When the view is rebuilt while this instance still holds an adapter, the new ListView
        // gets that adapter back so the old rows show before the reload returns. The checks run in
        // information, demand, service order.
        if (mInformationAdapter!=null){
            mPublishList.setAdapter(mInformationAdapter);
        }else if (mDemandAdapter!=null){
            mPublishList.setAdapter(mDemandAdapter);
        }else if (mServiceAdapter!=null){
            mPublishList.setAdapter(mServiceAdapter);
        }
        // Starts the load for the chosen feed. On a rebuilt view mPage keeps its last value, so
        // this request asks for that page and appends it instead of starting again from page 1.
        if (mType.equals("2")) {
            getInformation();
        }else if (mType.equals("1")){
            getDemand();
        }else{
            getServe();
        }
    }

    /**
     * Posts the user id and mPage for the service feed and merges the answer into mServiceList.
     * The callback switches the LoadingAndRetryManager it is given between the empty, content and
     * retry states.
     */
    private void getServe() {

        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), ServiceBean.class, mRefresh, false, new IUpdateUI<ServiceBean>() {
                    @Override
                    public void update(ServiceBean allData, LoadingAndRetryManager retryManager) {
                        // A response flagged unsuccessful only toasts its message; the list, the
                        // page and isData are left as they were.
                        if (allData.isSuccess()) {
                            // Skips all list and view work once onDestroyView has run, because by
                            // then mPublishList and mRefresh have been nulled by
                            // ButterKnife.reset.
                            if (!mIsThreadDestroy) {
                                // Page 1 covers the first load, pull-to-refresh and the reload
                                // after a state change, so it replaces the list; every later page
                                // appends.
                                if (mPage==1){
                                    mServiceList.clear();
                                }

                                List<ServiceBean.DataEntity> list = allData.getData();

                                Log.e("123","list"+list.size());
                                // A full page of 20 suggests more data. For example, 20 items
                                // keeps isData true, so the next load-more asks for mPage + 1. A
                                // page of 13 sets isData false, so load-more only shows the
                                // no-more-data footer.
                                isData = list.size() >= 20;
                                mServiceList.addAll(list);

                                // The empty view appears only when the merged list has nothing. An
                                // empty later page therefore leaves the earlier rows on screen.
                                if (mServiceList.size()<1){
                                    retryManager.showEmpty();
                                }else {
                                    // The first non-empty result builds the adapter and attaches
                                    // it to the list; after that, a notify is enough to redraw.
                                    if (mServiceAdapter!=null){
                                        mServiceAdapter.notifyDataSetChanged();
                                    }else {
                                        showService();
                                    }

                                    retryManager.showContent();
                                }

                            }
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // Any transport or parse failure shows the retry view. mPage is not rolled
                        // back, so a failed load-more leaves it one higher than the last page
                        // actually received.
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/service/edit_list", W_RequestParams.ServiceList(UserInfoUtils.getId(getActivity()), mPage + ""), true);
    }

    /**
     * Follows the same flow as getServe, but for the demand feed and mDemandList. It is also
     * re-run by ChangeDemandChexiao and ChangeDemandDelete after they succeed.
     */
    private void getDemand() {

        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), DemandBean.class, mRefresh, false, new IUpdateUI<DemandBean>() {
                    @Override
                    public void update(DemandBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            // Guards the list work against a destroyed view, just as the service
                            // loader does.
                            if (!mIsThreadDestroy) {
                                if (mPage==1){
                                    mDemandList.clear();
                                }

                                List<DemandBean.DataEntity> list = allData.getData();

                                Log.e("123","list"+list.size());
                                // Uses the same 20-item threshold as the other feeds, so load-more
                                // behaves the same whichever feed is active.
                                isData = list.size() >= 20;
                                mDemandList.addAll(list);

                                if (mDemandList.size()<1){
                                    // Shows the empty state only when no demand entry has been
                                    // received at all.
                                    retryManager.showEmpty();
                                }else {
                                    if (mDemandAdapter!=null){
                                        mDemandAdapter.notifyDataSetChanged();
                                    }else {
                                        // The first non-empty demand page creates the adapter and
                                        // attaches it to mPublishList.
                                        showDemand();
                                    }

                                    retryManager.showContent();
                                }

                            }
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // A failure leaves mDemandList untouched and only shows the retry view.
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/demand/edit_list", W_RequestParams.DemandList(UserInfoUtils.getId(getActivity()), mPage + ""), true);
    }

    /**
     * Follows the same flow for the information feed. ChangeInfomationState re-runs it after any
     * status change succeeds, with mPage reset to 1.
     */
    private void getInformation() {
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), InformationBean.class, mRefresh, false, new IUpdateUI<InformationBean>() {
                    @Override
                    public void update(InformationBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            if (!mIsThreadDestroy) {
                                // Clearing only on page 1 keeps earlier pages when load-more
                                // appends the next one.
                                if (mPage==1){
                                    mInformationList.clear();
                                }

                                List<InformationBean.DataEntity> list = allData.getData();

                                Log.e("123","list"+list.size());
                                // isData is shared by all three feeds, so it always reflects the
                                // most recent page of the active feed.
                                isData = list.size() >= 20;
                                mInformationList.addAll(list);

                                // With no items at all the empty view replaces the list area;
                                // otherwise the content view is shown.
                                if (mInformationList.size()<1){
                                    retryManager.showEmpty();
                                }else {
                                    if (mInformationAdapter!=null){
                                        mInformationAdapter.notifyDataSetChanged();
                                    }else {
                                        // showInformations is reached only once per adapter
                                        // lifetime, because mInformationAdapter is non-null from
                                        // then on.
                                        showInformations();
                                    }

                                    retryManager.showContent();
                                }

                            }
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/information/edit_list", W_RequestParams.informationList(UserInfoUtils.getId(getActivity()), mPage + ""), true);

    }

    /**
     * Builds the information adapter over mInformationList and attaches it to the list. Its
     * convert fills one item_my_publish row and wires the two action buttons according to
     * item.getStatus().
     */
    private void showInformations() {
        mInformationAdapter = new CommonAdapter<InformationBean.DataEntity>(getActivity(), mInformationList, R.layout.item_my_publish) {
            @Override
            public void convert(ViewHolder helper, final InformationBean.DataEntity item, int postion) {
                // An empty image address shows the bundled default avatar instead of starting a
                // load. getUser_img must not be null, because equals is called on it.
                if (item.getUser_img().equals("")) {
                    helper.setImageResource(R.id.m_user_image, R.mipmap.tx_mr);
                } else {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_user_image), item.getUser_img());
                }
                helper.setText(R.id.m_name, item.getUser_name());
                // The comment count is turned into text by string concatenation, since setText
                // here receives a String.
                helper.setText(R.id.m_comment, item.getComment_number() + "");
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_title, item.getTitle());
                helper.setText(R.id.m_content, item.getContent());
                // Read and share rewards are shown as they arrive, after the " ¥ " prefix, without
                // the ConvertDoubleUtils formatting that demand and service rows use.
                helper.setText(R.id.m_read_price, " ¥ " + item.getRead_coin());
                helper.setText(R.id.m_share_price, " ¥ " + item.getShare_coin());
                // Shows remaining counts, meaning allowed reads minus reads so far. For example,
                // read_amount 100 and read_number 30 show "70次"; shares are computed the same way.
                helper.setText(R.id.m_read_num, (item.getRead_amount()-item.getRead_number())+"次");
                helper.setText(R.id.m_share_num, (item.getShare_amount()-item.getShare_number())+"次");
                // This second write to m_name replaces the user name set above, so the row shows
                // the creation time in both m_name and m_time.
                helper.setText(R.id.m_name, item.getCreated_at());
                // An is_top value of 1 hides the m_essence badge, and every other value shows it.
                // Both cases set visibility because rows are reused.
                if (item.getIs_top()==1){
                    helper.getView(R.id.m_essence).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.m_essence).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.m_status, item.getInformation_status());

                // Each status branch below sets the visibility, label and listener of these two
                // buttons for the current row.
                final Button mBtn1 = helper.getView(R.id.m_publish_btn1);
                final Button mBtn2 = helper.getView(R.id.m_publish_btn2);

                // Tapping the row body opens InformationDetailsActivity, with the item id passed
                // as the string extra "info_id".
                LinearLayout clickLayout = helper.getView(R.id.m_demand_onclick);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InformationDetailsActivity.class);
                        intent.putExtra("info_id", item.getId() + "");
                        startActivity(intent);
                    }
                });

                // Status 1 shows only the right-hand button, labelled 撤回 (withdraw). Confirming it
                // sends status "2" for this item.
                if (item.getStatus()==1 ){
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setText("撤回");
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling through doClickLeft does nothing; only the right-hand
                            // confirm button sends the request.
                            new DialogUtils(getActivity(), "", "确定要撤回吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "2");
                                }
                            };

                        }
                    });

                }else if (item.getStatus()==2){
                    // Status 2 shows 删除 (delete), which sends status "7", and 重新编辑 (re-edit),
                    // which opens IssueActivity.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn1.setText("删除");
                    mBtn2.setText("重新编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "7");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login.goLogin gates editing. When it returns false, no dialog is
                            // shown and nothing else happens.
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要重新编辑吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        // Looks up the user's balance first. Only the message "成功"
                                        // (success) continues, and the returned price is passed to
                                        // IssueActivity as "my_price".
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                // The balance answer can arrive after the view has
                                                // been destroyed. Returning here avoids calling
                                                // getActivity and startActivity in that state.
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    // Information rows pass type "1", demand rows "3"
                                                    // and service rows "2". The whole item goes into the
                                                    // "bean" extra, which putExtra accepts only for
                                                    // Serializable or Parcelable types.
                                                    intent.putExtra("type", "1");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    // Any other balance message is shown to the user as
                                                    // a toast, and the editor is not opened.
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==3){
                    // Status 3 shows only 关闭 (close). Confirming it sends status "4".
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn2.setText("关闭");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要关闭吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "4");
                                }
                            };
                        }
                    });
                }else if (item.getStatus()==4){
                    // Status 4 shows delete, which sends "7", and 再次发布 (publish again). Publishing
                    // again takes the same login, balance and IssueActivity path as re-edit.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText("删除");
                    mBtn2.setText("再次发布");
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "7");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要再次发布吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "1");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }

                        }

                    });
                }else if (item.getStatus()==5){
                    // Status 5 shows delete, which sends "7", and 编辑 (edit). Edit also goes
                    // through the login and balance checks before opening IssueActivity with type
                    // "1".
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText("删除");
                    mBtn2.setText("编辑");
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "7");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要编辑吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "1");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }

                        }

                    });
                }else if (item.getStatus()==6){
                    // Status 6 shows delete, which sends "7", and re-edit. Re-edit opens the
                    // confirmation dialog and then the balance check.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText("删除");
                    mBtn2.setText("重新编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeInfomationState(item.getId() + "", "7");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new DialogUtils(getActivity(), "", "确定要重新编辑吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                        @Override
                                        public void remainingSum(String message, double price) {
                                            if (mIsThreadDestroy) {
                                                return;
                                            }
                                            if (message.equals("成功")) {
                                                Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                intent.putExtra("type", "1");
                                                intent.putExtra("my_price", price+"");
                                                intent.putExtra("bean", item);
                                                startActivity(intent);
                                            } else {
                                                BaseActivity.toast(message);
                                            }

                                        }
                                    });
                                }
                            };
                        }
                    });
                }else if (item.getStatus()==7){
                }
            }
        };

        // Attaching the adapter here is what makes the first page visible. Later pages reach the
        // screen through notifyDataSetChanged.
        mPublishList.setAdapter(mInformationAdapter);
    }

    /**
     * Posts a new status for one information item. On success it toasts the server message,
     * empties mInformationList and reloads page 1, so the row is redrawn with its new status and
     * buttons.
     */
    private void ChangeInfomationState(String id, String status) {
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), BaseBean.class, mRefresh, false, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            // The server message is shown even after the view is gone; only the
                            // list work that follows is skipped.
                            BaseActivity.toast(allData.getMsg());
                            if (mIsThreadDestroy) {
                                return;
                            }
                            // Removes entries from the end, notifying after each removal, so the
                            // list is empty before getInformation adds page 1. mInformationAdapter
                            // is non-null here because only its rows have buttons that lead to
                            // this request.
                            for (int i = mInformationList.size() - 1; i >= 0; i--) {
                                mInformationList.remove(i);
                                mInformationAdapter.notifyDataSetChanged();
                            }
                            // Resetting the page makes getInformation clear and refill the list
                            // instead of appending to it.
                            mPage = 1;
                            getInformation();
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // On failure the list keeps its old rows and the retry view is shown.
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/information/status", W_RequestParams.getInformationState(status, id), false);
    }

    /**
     * Builds the demand adapter on the same item_my_publish layout. It relabels the caption views
     * for demand fields and hides the essence badge.
     */
    private void showDemand() {
        mDemandAdapter = new CommonAdapter<DemandBean.DataEntity>(getActivity(), mDemandList, R.layout.item_my_publish) {
            @Override
            public void convert(ViewHolder helper, final DemandBean.DataEntity item, int postion) {
                if (item.getUser_img().equals("")) {
                    helper.setImageResource(R.id.m_user_image, R.mipmap.tx_mr);
                } else {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_user_image), item.getUser_img());
                }
                helper.setText(R.id.m_name, item.getUser_name());
                // For demand rows, the comment slot shows the reply count.
                helper.setText(R.id.m_comment, item.getReply_count() + "");
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_title, item.getTitle());
                helper.setText(R.id.m_content, item.getContent());
                // The per-service price and the total price are formatted with
                // ConvertDoubleUtils.doubleConvertString before " ¥ " is added.
                helper.setText(R.id.m_read_price, " ¥ " + ConvertDoubleUtils.doubleConvertString(item.getPrice() + ""));
                helper.setText(R.id.m_share_price, " ¥ " + ConvertDoubleUtils.doubleConvertString(item.getTotal_price() + ""));

                // Captions: 单次服务费 means per-service fee, 总服务费 means total fee and 数量 means
                // quantity. They replace the read and share captions that information rows use.
                helper.setText(R.id.m_a_text, "单次服务费：");
                helper.setText(R.id.m_b_text, "总服务费：");
                helper.setText(R.id.m_c_text, "数量：");
                // m_d_text and m_share_num are hidden here but still receive text below. Making
                // them visible would show the 预计总收益 (estimated total earnings) caption and its
                // value.
                helper.setVisibility(R.id.m_d_text, View.GONE);
                helper.getView(R.id.m_share_num).setVisibility(View.GONE);
                helper.setText(R.id.m_d_text, "预计总收益：");
                helper.setText(R.id.m_read_num,   item.getAmount()+"次");
                // Estimated earnings are the total price times (1 minus the stored demand discount
                // parsed as a double). For example, a total of 200 with discount "0.1" gives 180.
                // A discount string that is not a number makes parseDouble throw while the row is
                // bound.
                helper.setText(R.id.m_share_num, " ¥ " + ConvertDoubleUtils.doubleConvertString((item.getTotal_price() * (1-Double.parseDouble(UserInfoUtils.getDemandDiscount(getActivity())))) + ""));

                // As in the information rows, m_name is overwritten with the creation time.
                helper.setText(R.id.m_name, item.getCreated_at());
                helper.getView(R.id.m_essence).setVisibility(View.GONE);
                helper.setText(R.id.m_status, item.getDemand_status());

                final Button mBtn1 = helper.getView(R.id.m_publish_btn1);
                final Button mBtn2 = helper.getView(R.id.m_publish_btn2);

                LinearLayout clickLayout = helper.getView(R.id.m_demand_onclick);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                        // Opens DemandDetailsActivity with the id passed as the string extra
                        // "demand_id".
                        intent.putExtra("demand_id", item.getId() + "");
                        startActivity(intent);
                    }
                });

                // Status 1 withdraws as soon as the button is tapped, with no confirmation dialog,
                // through the recall request.
                if (item.getStatus()==1){
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("撤回");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("123", item.getId() + "");
                            ChangeDemandChexiao(item.getId() + "");
                        }
                    });

                }else if (item.getStatus()==2){
                    // Status 2 shows delete, handled by ChangeDemandDelete instead of a status
                    // code, and re-edit, which passes type "3" to IssueActivity.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn1.setText("删除");
                    mBtn2.setText("重新编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeDemandDelete(item.getId() + "");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editing requires Login.goLogin to return true before the
                            // confirmation dialog appears.
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要重新编辑吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "3");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==3){
                    // Status 3 shows delete and publish again. Publishing again follows the same
                    // balance check and opens IssueActivity with type "3".
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText("删除");
                    mBtn2.setText("再次发布");
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeDemandDelete(item.getId() + "");
                                }

                            };
                        }

                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要再次发布吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "3");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==4){
                    // Status 4 shows delete and edit, following the same pattern as status 3.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn1.setText("删除");
                    mBtn2.setText("编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeDemandDelete(item.getId() + "");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要编辑吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "3");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==5){
                }
            }
        };

        // Attached once; later demand pages only notify this adapter.
        mPublishList.setAdapter(mDemandAdapter);
    }
    /**
     * Posts the user id and the demand id to the recall endpoint. Success empties mDemandList and
     * reloads page 1, so the withdrawn entry shows its new state.
     */
    private void ChangeDemandChexiao(String id) {
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), BaseBean.class, mRefresh, false, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            if (mIsThreadDestroy) {
                                return;
                            }
                            // Empties the list from the end, notifying after each removal, before
                            // getDemand refills it from page 1.
                            for (int i = mDemandList.size() - 1; i >= 0; i--) {
                                mDemandList.remove(i);
                                mDemandAdapter.notifyDataSetChanged();
                            }
                            mPage = 1;
                            getDemand();
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/demand/recall", W_RequestParams.getDemandChexiao(UserInfoUtils.getId(getActivity()), id), false);
    }

    /**
     * Same flow as the recall request, but against the delete endpoint. Demand deletion has its
     * own request, whereas information and services send a status code instead.
     */
    private void ChangeDemandDelete(String id) {
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), BaseBean.class, mRefresh, false, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            if (mIsThreadDestroy) {
                                return;
                            }
                            // mDemandAdapter is non-null here because only demand rows lead to
                            // this request.
                            for (int i = mDemandList.size() - 1; i >= 0; i--) {
                                mDemandList.remove(i);
                                mDemandAdapter.notifyDataSetChanged();
                            }
                            mPage = 1;
                            getDemand();
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/demand/demanddel", W_RequestParams.getDemandDelete(UserInfoUtils.getId(getActivity()), id), false);
    }

    /**
     * Builds the service adapter and attaches it. It also installs an item click listener on the
     * list, alongside the row-body click listener set in convert.
     */
    private void showService() {
        mServiceAdapter = new CommonAdapter<ServiceBean.DataEntity>(getActivity(), mServiceList, R.layout.item_my_publish) {
            @Override
            public void convert(ViewHolder helper, final ServiceBean.DataEntity item, int postion) {
                if (item.getUser_img().equals("")) {
                    helper.setImageResource(R.id.m_user_image, R.mipmap.tx_mr);
                } else {
                    ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_user_image), item.getUser_img());
                }
                helper.setText(R.id.m_name, item.getUser_name());
                helper.setText(R.id.m_comment, item.getComment_number() + "");
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_title, item.getTitle());
                helper.setText(R.id.m_content, item.getContent());
                helper.setText(R.id.m_read_price, " ¥ " + ConvertDoubleUtils.doubleConvertString(item.getPrice() + ""));
                // The total is price times number, from MathUtils.multiplicationDouble with 2 as
                // its last argument. For example, a price of 15.5 and a number of 4 show " ¥ 62".
                helper.setText(R.id.m_share_price, " ¥ " + ConvertDoubleUtils.doubleConvertString(MathUtils.multiplicationDouble(item.getPrice(), item.getNumber(), 2) + ""));

                helper.setText(R.id.m_a_text, "单次服务费：");
                helper.setText(R.id.m_b_text, "总服务费：");
                helper.setText(R.id.m_c_text, "数量：");
                // The fourth caption and its value are blanked instead of hidden, because service
                // rows have nothing to show there.
                helper.setText(R.id.m_d_text, " ");
                // For service rows, the quantity slot shows the service's number with the 次
                // suffix.
                helper.setText(R.id.m_read_num,   item.getNumber()+"次");
                helper.setText(R.id.m_share_num, "");

                helper.setText(R.id.m_name, item.getCreated_at());
                helper.getView(R.id.m_essence).setVisibility(View.GONE);
                helper.setText(R.id.m_status, item.getService_status());


                final Button mBtn1 = helper.getView(R.id.m_publish_btn1);
                final Button mBtn2 = helper.getView(R.id.m_publish_btn2);

                LinearLayout clickLayout = helper.getView(R.id.m_demand_onclick);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ServerDetailsActivity.class);
                        // Opens ServerDetailsActivity with the id passed as the string extra
                        // "server_id".
                        intent.putExtra("server_id", item.getId() + "");
                        startActivity(intent);
                    }
                });

                // Status 1 withdraw sends service status "2" after confirmation.
                if (item.getStatus()==1){
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("撤回");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要撤回吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeService(item.getId() + "", "2");
                                }
                            };
                        }
                    });

                }else if (item.getStatus()==2){
                    // Status 2 delete sends status "5", whereas information deletion sends "7".
                    // Re-edit passes type "2" to IssueActivity.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn1.setText("删除");
                    mBtn2.setText("重新编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeService(item.getId() + "", "5");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {

                                new DialogUtils(getActivity(), "", "确定要重新编辑吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==3){
                    // Status 3 shows delete, which sends "5", and publish again, which follows the
                    // login, balance and IssueActivity path.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn1.setText("删除");
                    mBtn2.setText("再次发布");
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeService(item.getId() + "", "5");
                                }
                            };
                        }

                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.goLogin(getActivity())) {
                                new DialogUtils(getActivity(), "", "确定要再次发布吗？", "取消", "确定") {

                                    @Override
                                    public void doClickLeft() {

                                    }

                                    @Override
                                    public void doClickRight() {
                                        MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                            @Override
                                            public void remainingSum(String message, double price) {
                                                if (mIsThreadDestroy) {
                                                    return;
                                                }
                                                if (message.equals("成功")) {
                                                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("my_price", price+"");
                                                    intent.putExtra("bean", item);
                                                    startActivity(intent);
                                                } else {
                                                    BaseActivity.toast(message);
                                                }

                                            }
                                        });
                                    }
                                };
                            }
                        }
                    });
                }else if (item.getStatus()==4){
                    // Status 4 shows delete, which sends "5", and edit. Edit goes from the
                    // confirmation dialog straight to the balance check.
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                    mBtn1.setText("删除");
                    mBtn2.setText("编辑");

                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要删除吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    ChangeService(item.getId() + "", "5");
                                }
                            };
                        }
                    });

                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogUtils(getActivity(), "", "确定要编辑吗？", "取消", "确定") {

                                @Override
                                public void doClickLeft() {

                                }

                                @Override
                                public void doClickRight() {
                                    MyRemainingSumUtils.initRemainingSum(getActivity(), mRefresh, new MyRemainingSumUtils.OnMyRemainingSumListener() {
                                        @Override
                                        public void remainingSum(String message, double price) {
                                            if (mIsThreadDestroy) {
                                                return;
                                            }
                                            if (message.equals("成功")) {
                                                Intent intent = new Intent(getActivity(), IssueActivity.class);
                                                intent.putExtra("type", "2");
                                                intent.putExtra("my_price", price+"");
                                                intent.putExtra("bean", item);
                                                startActivity(intent);
                                            } else {
                                                BaseActivity.toast(message);
                                            }

                                        }
                                    });
                                }
                            };
                        }
                    });
                }else if (item.getStatus()==5){
                }
            }
        };
        // Attached once; later service pages only notify this adapter.
        mPublishList.setAdapter(mServiceAdapter);

        mPublishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("123", "AAAAAAAA");
            }
        });

    }

    /**
     * Posts a new status for one service item. Success toasts the message, empties mServiceList
     * and reloads page 1 through getServe.
     */
    private void ChangeService(String id, String status) {
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(getActivity(), BaseBean.class, mRefresh, false, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            if (mIsThreadDestroy) {
                                return;
                            }
                            // Removes entries from the end with a notify after each removal, then
                            // resets the page so getServe replaces the list.
                            for (int i = mServiceList.size() - 1; i >= 0; i--) {
                                mServiceList.remove(i);
                                mServiceAdapter.notifyDataSetChanged();
                            }
                            mPage = 1;
                            getServe();
                        } else {
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://www.api-host.example/api/service/edit_status", W_RequestParams.getServiceStauts(status, id), false);
    }

    /**
     * Guard read by every asynchronous callback. It is false from onCreateView until
     * onDestroyView, after which the bound views are null.
     */
    private boolean mIsThreadDestroy = false;
    /**
     * Sets the guard before ButterKnife.reset nulls mPublishList and mRefresh, so any callback
     * that checks it afterwards leaves the views alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsThreadDestroy = true;
        ButterKnife.reset(this);
    }

    /**
     * Pull-to-refresh closes the header after 1500 ms, whenever the request actually finishes. It
     * resets mPage so that the feed's loader replaces the list.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
        mPage = 1;
        // Uses the same mType mapping as onActivityCreated: "2" is information, "1" is demand,
        // anything else is services.
        if (mType.equals("2")){
            getInformation();
        }else if (mType.equals("1")){
            getDemand();
        }else {
            getServe();
        }
    }

    /**
     * Load-more sends no request while isData is false and only changes the footer text. Otherwise
     * it advances mPage and the active loader appends the next page. For example, after a full
     * page 1, mPage becomes 2. In both cases the footer closes after 1500 ms, and true is always
     * returned.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isData) {
            // Footer text 没有更多数据 means "no more data"; false is passed to setFooterTextOrImage for
            // this case.
            mDefineBAGLoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBAGLoadView.setFooterTextOrImage("正在玩命加载中...", true);
            // Increments mPage before the request. If the request fails, mPage stays advanced.
            mPage++;
            if (mType.equals("2")){
                getInformation();
            }else if (mType.equals("1")){
                getDemand();
            }else {
                getServe();
            }

        }
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        return true;
    }
}
