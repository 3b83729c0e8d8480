/*
 * Extends the library's normal refresh view holder so a screen can end its pull-to-refresh or
 * load-more after a delay, and can rewrite the footer. The constructor stores the given layout in
 * the inherited mRefreshLayout, and the delayed Runnable later calls that layout. A type other
 * than 1 or 2 does nothing.
 */
package solnelor.com.zhybgarefresh.bga;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * BGARefreshLayout 的下拉刷新头/上拉加载尾，另外提供延时结束刷新和修改加载尾文字
 */
public class ZhyBgaRefresh extends BGANormalRefreshViewHolder {
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD = 2;
    /**
     * This Handler is bound to the looper of the thread that builds the holder, so the delayed
     * endings run on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * @param isLoadingMoreEnabled 是否可以上拉加载更多
     */
    public ZhyBgaRefresh(Context context, BGARefreshLayout refreshLayout, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        mRefreshLayout = refreshLayout;
    }

    /**
     * delayMillis 毫秒后结束刷新（type 1）或加载更多（type 2）
     */
    public void endRefreshOrLoad(final int type, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == TYPE_REFRESH) {
                    mRefreshLayout.endRefreshing();
                } else if (type == TYPE_LOAD) {
                    mRefreshLayout.endLoadingMore();
                }
            }
        }, delayMillis);
    }

    /**
     * 设置加载尾的文字，isShowImage 为 false 时不显示转圈图（如"没有更多了"）
     */
    public void setFooterTextOrImage(String text, boolean isShowImage) {
        setLoadingMoreText(text);
        // The footer views are null-checked because they may not have been made yet. The text is
        // still handed to setLoadingMoreText above in either case.
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
        if (mFooterChrysanthemumIv != null) {
            mFooterChrysanthemumIv.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        }
    }
}
