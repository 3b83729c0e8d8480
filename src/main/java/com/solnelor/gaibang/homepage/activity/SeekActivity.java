/*
 * Runs a search screen that loads the user's past searches from the server and shows them as
 * single-choice tags. The screen also tracks which category (information, service or demand) is
 * selected, and opens SeekResultActivity with the query and category. Loading runs as onCreate,
 * initView, initData, then the async callback, which may call showHistoryData. mType is shared
 * between the tab clicks and both ways of starting a search, so a search always uses the category
 * chosen at that moment. Clearing history posts to the server and, on success, reloads through
 * initData.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.bean.SeekBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.view.ZhyClickTapView;
import com.zhy.toolsutils.view.singletagview.SingleTagView;
import com.zhy.toolsutils.view.singletagview.Tag;
import com.zhy.toolsutils.view.singletagview.TagView;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_seek)
public class SeekActivity extends BaseActivity {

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
    @InjectView(R.id.m_history_grid)
    SingleTagView mHistoryGrid;
    @InjectView(R.id.m_cancel_history)
    RelativeLayout mCancelHistory;
    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    @InjectView(R.id.m_null_image)
    ImageView mNullImage;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    /**
     * These three constants are the only values ever assigned to mType, so the != checks in
     * onClick compare against these same instances.
     */
    private final String KEY_INFORMATION = "information";
    private final String KEY_SERVER = "service";
    private final String KEY_DEMAND = "demand";

    /**
     * Starts on the information category, which onClick pairs with tap position 0.
     */
    private String mType = KEY_INFORMATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        initData();
    }

    /**
     * Replaced wholesale by each successful response; only element 0 is read, and its search
     * record list holds the history strings.
     */
    private List<SeekBean.DataEntity> mHistorys = new ArrayList<>();

    private void initData() {
        // A GET with the user id parameters; mParentView is the area whose loading, empty, retry
        // or content state the returned manager switches.
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this, SeekBean.class, mParentView, new IUpdateUI<SeekBean>() {
                    @Override
                    public void update(SeekBean allData, LoadingAndRetryManager viewManage) {
                        // A server-side failure shows the server's message and leaves the empty
                        // state, not the retry state.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                            viewManage.showEmpty();
                        } else {
                            mHistorys = allData.getData();
                            // History counts as absent when the first entry's record list is null
                            // or has no items, and then the empty state is shown.
                            if ((mHistorys.get(0).getSearchRecord() == null) || (mHistorys.get(0).getSearchRecord().size() == 0)) {
                                viewManage.showEmpty();
                            } else {
                                showHistoryData();
                                viewManage.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        // A transport failure, unlike a server error, offers retry.
                        viewManage.showRetry();
                    }
                }).get("https://www.app.example/api/index/search", Z_RequestParams.user_id(this), true, true);

    }

    /**
     * Builds one tag per history string, with the index as id and the string as title; for example
     * records ["shoes", "bag"] become tags 0 "shoes" and 1 "bag", each unchecked with the history
     * background.
     */
    private void showHistoryData() {
        List<Tag> tags = new ArrayList<>();
        // Single-selection mode, so a tap acts on one tag.
        mHistoryGrid.setIsSingle(true);
        for (int i = 0; i < mHistorys.get(0).getSearchRecord().size(); ++i) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(mHistorys.get(0).getSearchRecord().get(i));
            tag.setBackgroundResId(R.drawable.seek_history);
            tag.setChecked(false);
            tags.add(tag);
        }
        mHistoryGrid.setTags(tags, R.drawable.seek_history, R.layout.item_seek_history);
        // Reads mType at tap time, so switching category after the tags are built still affects
        // the search.
        mHistoryGrid.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean isSinggle) {
                Intent intent = new Intent(SeekActivity.this, SeekResultActivity.class);
                intent.putExtra("seekContent", tag.getTitle());
                intent.putExtra("type", mType);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts a clear request for the current user against the same view area as the history load.
     */
    private void cancelHistory() {
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // Reloads history; initData's own callback later sets the empty or
                            // content state, and it should end up empty after a clear.
                            initData();
                            retryManager.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // Network failure while clearing shows retry over the history area.
                        retryManager.showRetry();
                    }
                }).post("https://www.app.example/api/index/clearhistory", Z_RequestParams.user_id(this), false);
    }

    /**
     * Handles every click that the injector routes here, dispatching on the view's id.
     */
    @OnClick({R.id.m_title_return,
            R.id.m_seek,
            R.id.m_server,
            R.id.m_info,
            R.id.demand,
            R.id.m_cancel_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_seek:
                // The query is trimmed, so whitespace-only input counts as empty and shows a
                // prompt toast instead of opening the results screen.
                if (mEditSeek.getText().toString().trim().equals("")) {
                    toast("请输入搜索内容");
                } else {
                    Intent intent = new Intent(this, SeekResultActivity.class);
                    // The trimmed text is sent as "seekContent", the same key the tag path uses.
                    intent.putExtra("seekContent", mEditSeek.getText().toString().trim());
                    intent.putExtra("type", mType);
                    startActivity(intent);
                }
                break;
            case R.id.m_server:
                // Each category click sets mType and moves the tap indicator (service to 1,
                // information to 0, demand to 2); clicking the already-selected category changes
                // nothing.
                if (mType != KEY_SERVER) {
                    mType = KEY_SERVER;
                    mZhyTap.setPosition(1);
                }
                break;
            case R.id.m_info:
                if (mType != KEY_INFORMATION) {
                    mType = KEY_INFORMATION;
                    mZhyTap.setPosition(0);
                }
                break;
            case R.id.demand:
                if (mType != KEY_DEMAND) {
                    mType = KEY_DEMAND;
                    mZhyTap.setPosition(2);
                }
                break;
            case R.id.m_cancel_history:
                // Clearing happens on the server first; the local list is only refreshed by the
                // reload that follows success.
                cancelHistory();
                break;
            default:
                break;
        }
    }
}
