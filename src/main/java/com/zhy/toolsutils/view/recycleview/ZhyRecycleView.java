/*
 * Chooses its layout manager from XML attributes: list by default, or a grid with a required
 * column count. It also stores header and footer views in public sparse arrays, keyed by view-type
 * numbers from separate base values. The class itself only stores these views and reports the
 * header count, the footer count and the span count.
 */
package com.zhy.toolsutils.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.toolsutils.R;

public class ZhyRecycleView extends RecyclerView {

    /**
     * LayoutManager type key
     */

    private final int KEY_LIST = 0;
    private final int KEY_GRID = 1;

    private int mManagerType = KEY_LIST;
    private int mGridLineNum = 0;

    private Context mContext;

    /**
     * view type
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * view type
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;


    public ZhyRecycleView(Context context) {
        this(context, null);
    }

    public ZhyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZhyRecycleView);
        // Values other than 0 or 1 fall to the default branch, which sets no layout manager.
        mManagerType = ta.getInteger(R.styleable.ZhyRecycleView_managerType, KEY_LIST);
        mGridLineNum = ta.getInteger(R.styleable.ZhyRecycleView_gridLineNum, 0);

        switch (mManagerType) {
            case KEY_LIST:
                setLayoutManager(new LinearLayoutManager(context));
                break;
            case KEY_GRID:
                // Grid mode requires gridLineNum; its default of 0 aborts inflation.
                if (mGridLineNum == 0) {
                    throw new RuntimeException("请设置每行显示数量---->gridLineNum");
                }
                setLayoutManager(new GridLayoutManager(context, mGridLineNum));
                break;
            default:
                break;
        }
        ta.recycle();
    }

    /**
     * create headerView  collections
     */
    public SparseArrayCompat<View> mHeaderView = new SparseArrayCompat<>();
    /**
     * create footerView collections
     */
    public SparseArrayCompat<View> mFooterView = new SparseArrayCompat<>();

    public void addHeaderView(View view) {
        // The key is the current count plus the base, so headers get 100000, 100001 and so on; the
        // same view added twice gets two keys.
        mHeaderView.put(mHeaderView.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFooterView(View view) {
        // Footers count up from 200000, so the two key ranges stay apart while there are fewer
        // than 100000 headers.
        mFooterView.put(mFooterView.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeaderCount() {
        return mHeaderView.size();
    }

    public int getFooterCount() {
        return mFooterView.size();
    }

    public int getSpanCount() {
        // Returns the configured column count, which stays 0 in list mode unless gridLineNum was
        // set.
        return mGridLineNum;
    }

}
