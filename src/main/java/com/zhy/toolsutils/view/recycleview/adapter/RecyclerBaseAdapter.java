/*
 * Shows a list of items as RecyclerView rows framed by header and footer views that are kept on a
 * ZhyRecycleView. Positions run headers first, then data items, then footers. getItemViewType
 * returns a header or footer position's key as its view type, and VIEW_TYPE_NORMAL for data rows.
 * onCreateViewHolder looks that type up in the header and footer collections, and otherwise
 * inflates mLayoutId. Only data rows are bound: their position is shifted by the header count
 * before the subclass's convert and OnItemClick callbacks run.
 */
package com.zhy.toolsutils.view.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    private List<T> mData = new ArrayList<>();
    private Context mContext;
    private int mLayoutId;
    /**
     * Header and footer keys are returned directly as view types, so data rows are told apart from
     * them by this value.
     */
    private final int VIEW_TYPE_NORMAL = -1;
    private ZhyRecycleView mZhyRecycleView;

    public RecyclerBaseAdapter(Context context, ZhyRecycleView zhyRecycleView, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
        mZhyRecycleView = zhyRecycleView;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mZhyRecycleView.mHeaderView.get(viewType) != null) {
            return new RecycleHolder(mZhyRecycleView.mHeaderView.get(viewType), this, mZhyRecycleView);
        } else if (mZhyRecycleView.mFooterView.get(viewType) != null) {
            return new RecycleHolder(mZhyRecycleView.mFooterView.get(viewType), this, mZhyRecycleView);
        }
        return new RecycleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false), this, mZhyRecycleView);
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_NORMAL;
        // With 2 headers and 3 items, positions 0 to 1 are headers, 2 to 4 are data, and position
        // 5 maps to footer index 5 - 2 - 3 = 0.
        if (position < mZhyRecycleView.mHeaderView.size()) {
            type = mZhyRecycleView.mHeaderView.keyAt(position);
        } else if (position >= mZhyRecycleView.mHeaderView.size() + mData.size()){
            type = mZhyRecycleView.mFooterView.keyAt(position - mZhyRecycleView.mHeaderView.size() - mData.size());
        }
        return type;
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, final int position) {
        if (holder.getItemViewType() == VIEW_TYPE_NORMAL) {
            // Header and footer rows get nothing here because their views were supplied
            // ready-made; position 3 with 2 headers reads mData index 1.
            convert(holder, mData.get(position - mZhyRecycleView.mHeaderView.size()), position - mZhyRecycleView.mHeaderView.size());
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getAdapterPosition at click time rather than the bound position, so
                    // the item reflects any moves since binding.
                    OnItemClick(holder, mData.get(holder.getAdapterPosition() - mZhyRecycleView.mHeaderView.size()), holder.getAdapterPosition() - mZhyRecycleView.mHeaderView.size());
                }
            });
        }
    }

    protected abstract void OnItemClick(RecycleHolder holder, T item, int position);

    public abstract void convert(RecycleHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType's ranges, or footer lookups would index past the footer
        // collection.
        return mData.size() + mZhyRecycleView.mHeaderView.size() + mZhyRecycleView.mFooterView.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            // Wraps any existing lookup so that headers and footers fill a whole row, while data
            // rows keep their previous span size, defaulting to 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (mZhyRecycleView.mHeaderView.get(viewType) != null) {
                        // The full width comes from the ZhyRecycleView, not from gridManager.
                        return mZhyRecycleView.getSpanCount();
                    } else if (mZhyRecycleView.mFooterView.get(viewType) != null) {
                        return mZhyRecycleView.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }
}
