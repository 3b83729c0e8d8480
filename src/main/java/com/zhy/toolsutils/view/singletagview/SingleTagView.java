/*
 * Wrapping layout of tags: setTags inflates one TagView per Tag from the given layout, copies the
 * tag's title, background, side drawables and checked state onto it, and stores the Tag as the
 * view's tag. A click writes the view's checked state back into its Tag; in single mode it first
 * clears every other view and its Tag. onMeasure and onLayout run the same wrapping walk, so the
 * rows they compute match, with the same gap between tags and between rows.
 */
package com.zhy.toolsutils.view.singletagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自动换行的标签组，每个标签是 layoutId 布局的 TagView
 */
public class SingleTagView extends ViewGroup {
    private boolean mIsSingle = false;
    private OnTagClickListener mListener;
    private int mSpace;

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag, boolean isSinggle);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, used both between tags in a row and between rows.
        mSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * true 时只能选中一个标签
     */
    public void setIsSingle(boolean isSingle) {
        mIsSingle = isSingle;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * @param backgroundResId 标签没有自己的背景时使用
     * @param layoutId        根布局为 TagView 的布局
     */
    public void setTags(List<Tag> tags, int backgroundResId, int layoutId) {
        removeAllViews();
        for (final Tag tag : tags) {
            // The layout's root must be a TagView or this cast fails; attachToRoot is false
            // because the view is added below by addView.
            final TagView tagView = (TagView) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            tagView.setText(tag.getTitle());
            // A background id of 0 in the Tag means it has none, so the shared backgroundResId is
            // used.
            tagView.setBackgroundResource(tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : backgroundResId);
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
            tagView.setChecked(tag.isChecked());
            tagView.setTag(tag);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsSingle) {
                        for (int i = 0; i < getChildCount(); i++) {
                            TagView other = (TagView) getChildAt(i);
                            if (other != tagView) {
                                other.setChecked(false);
                                ((Tag) other.getTag()).setChecked(false);
                            }
                        }
                    }
                    // Copies the view's checked state at click time into the Tag; in single mode
                    // the other tags were already cleared above.
                    tag.setChecked(tagView.isChecked());
                    if (mListener != null) {
                        mListener.onTagClick(tagView, tag, mIsSingle);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag starts a new row only when the row already holds something (x > 0) and the tag
            // would pass maxWidth, so a tag wider than the row still gets a row of its own.
            // Example: maxWidth 300, space 16, widths 120, 120, 80: x goes 0, 136, 272; 272 + 80 >
            // 300, so the third tag starts row two.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // The gap is added after each tag, so the next tag's overflow test already counts the
            // space before it.
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is always the spec size, whatever the mode; height is all rows plus the gaps
        // between them and vertical padding, with lineHeight adding the last row.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + lineHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // Must repeat onMeasure's wrapping step for step; positions are shifted by the left
            // and top padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
