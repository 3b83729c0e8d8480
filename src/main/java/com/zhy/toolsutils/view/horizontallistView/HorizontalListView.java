/*
 * Shows every item of a ListAdapter side by side in one horizontal LinearLayout inside a scroll
 * view. setAdapter moves the data-set observer to the new adapter and fills at once. Any later
 * change or invalidation refills by dropping all item views and asking the adapter for new ones,
 * with no view reuse.
 */
package com.zhy.toolsutils.view.horizontallistView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：adapter 的条目横向排列，数据变化时重建
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout mItems;
    private ListAdapter mAdapter;
    /**
     * One observer serves every adapter this view is given, so it must be unregistered from the
     * old adapter before the field is replaced.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItems);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        fillItems();
    }

    private void fillItems() {
        mItems.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so each getView call builds a new view; mItems is passed
            // as the parent for its layout params.
            mItems.addView(mAdapter.getView(i, null, mItems));
        }
    }
}
