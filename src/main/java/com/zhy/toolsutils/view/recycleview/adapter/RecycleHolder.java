/*
 * RecyclerView holder whose getView looks each id up in the item view once and caches the result
 * in a SparseArray, so later lookups for the same id skip findViewById; setText reads TextViews
 * through that cache.
 */
package com.zhy.toolsutils.view.recycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

public class RecycleHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();

    public RecycleHolder(View itemView, RecyclerBaseAdapter adapter, ZhyRecycleView recycleView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cached null counts as a miss, so an id that is not in the layout is searched again on
        // every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }
}
