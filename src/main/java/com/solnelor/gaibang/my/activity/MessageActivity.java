/*
 * Shows the signed-in user's messages in a pull-to-refresh ListView and opens a detail screen for
 * the tapped message. initView wires the refresh layout to a ZhyBgaRefresh holder, with this
 * activity as its delegate. getData then posts the user id and stores the returned list in
 * mGoodsList, and showGoods builds a fresh adapter over that list. getData runs again on every
 * resume, pull-down and load-more. The item click indexes mGoodsList with adapter positions, which
 * lines up because showGoods rebuilds the adapter over each newly stored list.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.solnelor.gaibang.my.bean.MessageBean;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
@AhView(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_Message_list)
    ListView mMessageList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page counter: reset to 1 on pull-down and incremented before each load-more fetch.
     */
    private int mPage = 1;
    private CommonAdapter<MessageBean.DataEntity.ListEntity> mAdapter;
    /**
     * Replaced, not appended to, by each successful response; the click handler reads items from
     * it by position.
     */
    private List<MessageBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();

    private ZhyBgaRefresh mDefineBAGLoadView = null;
    /**
     * Gates load-more: when false, the footer shows the no-more text and no request is made.
     */
    private boolean isData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的消息");
        // The holder must exist before the delegate callbacks run, because both of them call
        // endRefreshOrLoad on it.
        mDefineBAGLoadView = new ZhyBgaRefresh(this, mRefresh, false);
        mRefresh.setRefreshViewHolder(mDefineBAGLoadView);
        mRefresh.setDelegate(this);
        getData();
    }

    private void getData() {

        // Results arrive in update or sendFail, which choose between the content, empty and retry
        // states through retryManager.
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(this, MessageBean.class, mRefresh, new IUpdateUI<MessageBean>() {
                    @Override
                    public void update(MessageBean allData, LoadingAndRetryManager retryManager) {
                        // A response whose isSuccess is false only raises a toast; the list, the
                        // adapter and the shown state are left as they were.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {

                            mGoodsList = allData.getData().getList();
                            // Example: 0 items shows the empty state; 3 items rebuilds the adapter
                            // over those 3 and then shows the content.
                            if (mGoodsList.size() == 0) {
                                retryManager.showEmpty();
                            } else {
                                showGoods();
                                retryManager.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // Every ExceptionType leads to the same retry state; the type is not
                        // inspected.
                        retryManager.showRetry();
                    }
                }).post("https://www.app-server.example/api/user/message", W_RequestParams.messageList(UserInfoUtils.getId(this)),
                false);
    }

    private void showGoods() {
        // A new adapter is created on each successful non-empty load, over the list object just
        // stored in mGoodsList.
        mAdapter = new CommonAdapter<MessageBean.DataEntity.ListEntity>(this, mGoodsList, R.layout.item_mine_message) {
            @Override
            public void convert(ViewHolder helper, MessageBean.DataEntity.ListEntity item, int postion) {
                helper.setText(R.id.item_message_content, "" + item.getName());

                helper.setText(R.id.itme_time, item.getCreated_at());
                // A status of "1" hides the dot; any other value shows it.
                if(item.getStatus().equals("1")){
                    helper.getView(R.id.m_Icon_dian).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.m_Icon_dian).setVisibility(View.VISIBLE);
                }
            }
        };
        mMessageList.setAdapter(mAdapter);
        mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, MessageWebActivity.class);
                // Both extras are turned into strings by concatenating with "", and
                // MessageWebActivity reads them back with getStringExtra.
                intent.putExtra("message_id","" + mGoodsList.get(position).getId());
                intent.putExtra("is_show","" + mGoodsList.get(position).getStatus());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches again whenever the activity comes back to the foreground, including right after
     * onCreate and after returning from a message detail, so the dots follow the server's latest
     * status values.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Reached through the listener the injector sets on the back icon; closes this screen.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    /**
     * Pull-down resets the page and refetches; the indicator is closed by a 1500 ms timer, not
     * when the response arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPage = 1;
        getData();
        // end the pull-down refresh after 1500 ms
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_REFRESH, 1500);
    }

    /**
     * Always returns true and always schedules the footer to close after 1500 ms; only the branch
     * where isData is true changes mPage and fetches.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isData) {
            mDefineBAGLoadView.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mDefineBAGLoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();
        }
        // end the load-more after 1500 ms
        mDefineBAGLoadView.endRefreshOrLoad(ZhyBgaRefresh.TYPE_LOAD, 1500);
        return true;
    }
}
