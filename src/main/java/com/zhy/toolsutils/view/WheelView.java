/*
 * Vertical picker built on a ScrollView: setItems pads the list with blank rows and makes one
 * TextView per row in a LinearLayout, and the view is sized to show 2 × offset + 1 rows. Scrolling
 * converts the scroll position into the middle row's index, recolours the rows and reports the
 * item; lifting the finger snaps to that row.
 */
package com.zhy.toolsutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下各留 offset 个空行，中间一行为选中项。
 * 回调的 selectedIndex 含 offset，即第一项为 offset。
 */
public class WheelView extends ScrollView {
    private LinearLayout mViews;
    private List<String> mItems = new ArrayList<String>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mSelectedIndex = 1;
    private OnWheelViewListener mListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Each row is 40 dp; at density 3 that is 120 px.
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    /**
     * Takes effect on the next setItems; call it first, since padding, measuring and the index
     * maths all use it.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> list) {
        // Example: offset 1 and [a, b, c] give ["", a, b, c, ""], with a at index 1 selected.
        mItems.clear();
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mItems.addAll(list);
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            mViews.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        mSelectedIndex = mOffset;
        refreshItems();
        requestLayout();
    }

    /**
     * 滚动到第 position 项（不含 offset）
     */
    public void setSeletion(final int position) {
        // Position 2 with offset 1 selects index 3 and scrolls 2 rows down; the scroll is posted
        // so it runs after the pending layout.
        mSelectedIndex = position + mOffset;
        refreshItems();
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * mItemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly tall enough for the visible rows: offset 1 gives 3 rows, 360 px at density 3.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A 100 px scroll with 120 px rows rounds to 1, plus offset 1 gives index 2; the bounds
        // keep the blank padding rows from being selected.
        int index = Math.round((float) t / mItemHeight) + mOffset;
        // The listener fires only when the index changes.
        if (index != mSelectedIndex && index >= mOffset && index < mItems.size() - mOffset) {
            mSelectedIndex = index;
            refreshItems();
            if (mListener != null) {
                mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 松手后对齐到选中项
            post(new Runnable() {
                @Override
                public void run() {
                    // The snap target is the inverse of the index formula in onScrollChanged.
                    smoothScrollTo(0, (mSelectedIndex - mOffset) * mItemHeight);
                }
            });
        }
        return result;
    }

    private void refreshItems() {
        // The selected row is dark and the rest light grey.
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex ? 0xFF333333 : 0xFFBBBBBB);
        }
    }
}
