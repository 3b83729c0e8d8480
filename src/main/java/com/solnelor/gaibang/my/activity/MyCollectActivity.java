/*
 * Shows the user's collected items. When created it sets the title and posts one request with the
 * user's id, using the refresh layout. The IUpdateUI callback either shows the empty or retry view
 * through LoadingAndRetryManager, or refills mHomeList. The first reply that has items builds the
 * adapter in showData. Later replies only notify that adapter. Each row is filled from one item,
 * and tapping a row opens InformationDetailsActivity for that item's id.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.MyCollectBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;
import com.zhy.toolsutils.view.recycleview.adapter.RecycleHolder;
import com.zhy.toolsutils.view.recycleview.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**我的——收藏
 * com.solnelor.gaibang.my.activity.MyCollectActivity
 */

@AhView(R.layout.activity_my_collect)
public class MyCollectActivity extends BaseActivity {
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_collect_list)
    ZhyRecycleView mCollectList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;

    /**
     * Refilled by each successful reply, so the adapter built over it shows the new items.
     * Before the first reply it is an empty list.
     */
    private List<MyCollectBean.DataEntity.ListEntity> mHomeList = new ArrayList<>();
    /**
     * Stays null until the first successful reply that has items. Whether it is null decides
     * between building the adapter and notifying it.
     */
    private RecyclerBaseAdapter<MyCollectBean.DataEntity.ListEntity> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses an injected view right after super.onCreate, so the views must already be
        // bound when the base call returns.
        mTitle.setText("我的收藏");
        initView();
    }

    /**初始化
     */
    private void initView() {
        initData();
    }

    /**初始化数据
     */
    private void initData() {
        // The request is sent only once, from onCreate. W_RequestParams.myCollect builds its
        // parameters from the id that UserInfoUtils returns.
        AsyHttpClicenUtils.getNewInstance(mRefresh)
                .asyHttpClicenUtils(MyCollectActivity.this, MyCollectBean.class, mRefresh, new IUpdateUI<MyCollectBean>() {
                    @Override
                    public void update(MyCollectBean allData, LoadingAndRetryManager viewManage) {
                        // A reply flagged as unsuccessful shows its message and the empty view.
                        // mHomeList and the adapter are left as they were.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            // The list is cleared first so items are not added twice. For example,
                            // a reply with 3 items after one with 5 leaves exactly 3 items.
                            mHomeList.clear();
                            mHomeList.addAll(allData.getData().getList());
                            // A successful reply with no items gets the same empty view as a
                            // failed one.
                            if (mHomeList.size() == 0) {
                                viewManage.showEmpty();
                            } else {
                                // The adapter is built on the first reply that has items. After
                                // that, replies only refresh the existing adapter.
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    showData();
                                }
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager viewManage) {
                        // Every send failure shows the retry view, whatever its type.
                        viewManage.showRetry();
                    }
                }).post("https://www.service-host.example/api/user/collect", W_RequestParams.myCollect(UserInfoUtils.getId(this)), true);
    }

    /**显示资讯列表
     */
    private void showData() {
        // The adapter draws rows from mHomeList into mCollectList, using item_home_list for each
        // row.
        mAdapter = new RecyclerBaseAdapter<MyCollectBean.DataEntity.ListEntity>(MyCollectActivity.this, mCollectList, mHomeList, R.layout.item_home_list) {
            @Override
            public void convert(RecycleHolder holder, MyCollectBean.DataEntity.ListEntity item, int position) {
                // Only the first entry of the comma-separated image string is loaded. For example,
                // "a.jpg,b.jpg" loads "a.jpg".
                ImageLoad.loadImgDefault(MyCollectActivity.this, holder.getView(R.id.m_image), item.getImgs().split(",")[0]);
                holder.setText(R.id.m_name, item.getTitle());
                holder.setText(R.id.m_memo, item.getContent());
                // m_top is hidden when is_top is 1 and shown for any other value. For example, 0
                // leaves it visible.
                holder.getView(R.id.m_top).setVisibility(item.getIs_top() == 1 ? View.GONE : View.VISIBLE);
                // Joining with "" turns each numeric field into text for the row.
                holder.setText(R.id.m_read_price, "" + item.getRead_coin());
                holder.setText(R.id.m_read_num, "" + item.getRead_amount());
                holder.setText(R.id.m_shared_price, "" + item.getShare_coin());
                holder.setText(R.id.m_shared_num, "" + item.getShare_amount());
                holder.setText(R.id.m_comment, "" + item.getComment_number());
            }

            @Override
            protected void OnItemClick(RecycleHolder holder, MyCollectBean.DataEntity.ListEntity item, int position) {
                Intent i = new Intent(MyCollectActivity.this, InformationDetailsActivity.class);
                // The item id is passed to the details screen as a string extra under "info_id".
                i.putExtra("info_id", "" + item.getId());
                startActivity(i);
            }
        };
        mCollectList.setAdapter(mAdapter);
    }

    /**返回
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
