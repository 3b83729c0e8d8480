/*
 * Shows the user's bill as a paged list with pull-to-refresh and load-more. mPage selects the page
 * sent with the user id, and each reply either replaces the list (page 1) or adds to it. The
 * adapter is built over mGoodsList and afterwards only notified. isData records whether the last
 * non-empty page looked full and decides whether load-more sends another request. The refresh
 * delegate callbacks reset or advance mPage before calling getData.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.BillBean;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.ConvertDoubleUtils;
import com.zhy.toolsutils.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:我的账单
 */
@AhView(R.layout.activity_my_bill)
public class MyBillActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_bill_list)
    ListView mBillList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page number sent with each request, starting at 1. It goes back to 1 on pull-to-refresh and
     * rises by one on each load-more that sends a request.
     */
    private int mPage = 1;
    private CommonAdapter<BillBean.DataEntity.BillEntity> mAdapter;
    private List<BillBean.DataEntity.BillEntity> mGoodsList = new ArrayList<>();
    private ZhyBgaRefresh mDefineBAGLoadView = null;
    /**
     * True while the last non-empty page held at least 8 entries. It starts true so the first
     * load-more is allowed.
     */
    private boolean isData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的账单");
        // The holder drives the header and footer views, and the delegate sends the pull and
        // load-more gestures to the two callbacks at the end of this class.
        mDefineBAGLoadView = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBAGLoadView);
        mRefresh.setDelegate(this);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, BillBean.class, mRefresh, new IUpdateUI<BillBean>() {
            @Override
            public void update(BillBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // Page 1 replaces the list, so a refresh drops earlier pages instead of adding
                    // to them.
                    if (mPage == 1) {
                        mGoodsList.clear();
                    }
                    List<BillBean.DataEntity.BillEntity> billlist = allData.getData().getBill();
                    if (billlist.size() != 0) {
                        mGoodsList.addAll(billlist);
                        // A page shorter than 8 entries is taken as the last one. For example, 5
                        // entries set isData to false, and the next load-more only changes the
                        // footer text without requesting page mPage + 1.
                        isData = billlist.size() >= 8;

                        // The adapter holds mGoodsList itself, so once it exists a notify is
                        // enough to show the new rows.
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showGoods();
                        }
                    }
                    // With nothing to show, showGoods still runs, so the list gets an adapter over
                    // the empty list. Otherwise the helper switches from its loading state to the
                    // content view.
                    if (mGoodsList.size() == 0) {
                        showGoods();
                    }else {
                        retryManager.showContent();
                    }

                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // On failure the helper shows its retry view.
                retryManager.showRetry();
            }
        }).post("https://www.sample-app.example/api/user/bill", W_RequestParams.userBill(UserInfoUtils.getId(this), "" + mPage),false);
    }

    /**
     * 展示数据
     */
    private void showGoods() {
        mAdapter = new CommonAdapter<BillBean.DataEntity.BillEntity>(this, mGoodsList, R.layout.item_mine_bill) {
            @Override
            public void convert(ViewHolder helper, final BillBean.DataEntity.BillEntity item, int postion) {
                helper.setText(R.id.m_memo, "" + item.getMemo());
                helper.setText(R.id.m_time, item.getCreated_at());
                helper.setText(R.id.m_names, item.getPayee_name());
                helper.setText(R.id.m_yue, "余额 ¥ " + ConvertDoubleUtils.doubleConvertString("" + item.getAccount()));
                // Type 1 entries get a plus sign and one colour, and every other type gets a minus
                // sign and another. Amounts pass through ConvertDoubleUtils for display.
                if (item.getType() == 1) {
                    helper.setText(R.id.m_num, "+ ¥" + ConvertDoubleUtils.doubleConvertString(item.getMoney()));
                    helper.setTextColor(R.id.m_num, 0XFFFF7272);
                } else {
                    helper.setText(R.id.m_num, "- ¥" + ConvertDoubleUtils.doubleConvertString(item.getMoney()));
                    helper.setTextColor(R.id.m_num, 0XFF168CF6);

                }
            }
        };
        mBillList.setAdapter(mAdapter);
    }


    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // header refresh, ended after 1500 ms
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
        // The header is set to close after 1500 ms however long the reply takes, and page 1 is
        // then requested again.
        mPage = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page was short, no request is sent and only the footer text changes.
        if (!isData) {
            mDefineBAGLoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBAGLoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage = mPage + 1;
            getData();
        }
        // footer loading, ended after 1500 ms
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        // Returns true in both branches, and the 1500 ms timer above closes the footer either way.
        return true;
    }
}
