/*
 * Title strip for a ViewPager: setViewPager builds one TextView per page inside a horizontal
 * LinearLayout and listens for scrolling. onPageScrolled stores the page and fraction so that
 * onDraw slides the indicator between tabs, and onPageSelected restyles the titles and scrolls the
 * chosen tab to the centre. Style setters store a value, then either redraw or restyle every tab.
 */
package com.zhy.toolsutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏：每页一个标题，选中页下方画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout mTabs;
    private ViewPager mPager;
    private Paint mPaint = new Paint();
    private int mCurrent = 0;
    /**
     * Set by onPageScrolled: mCurrent is the leftmost visible page and mOffset the fraction, 0 to
     * 1, scrolled toward the next page.
     */
    private float mOffset = 0;

    /**
     * All sizes here are in pixels.
     */
    private int mIndicatorHeight = 5;
    private int mUnderlineHeight = 2;
    private int mIndicatorColor = 0xFF168CF6;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF168CF6;
    private int mTextSize = 30;
    private int mTabBackground = 0;
    private boolean mShouldExpand = false;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Lets onDraw run so the underline, indicator and dividers are drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager needs its adapter set first; titles are read once here, so a change to the page
     * set needs another call.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mCurrent = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrent = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = mTabs.getChildAt(position);
                // Centres the tab: left 300 and width 100 in a 400 px strip scrolls to 150; values
                // past either end are clamped by smoothScrollTo.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        // Removes tabs from an earlier call before rebuilding.
        mTabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Copied to a final local so that each click handler keeps its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // With no tabs yet the loop never reads mPager, so setters can be called before
        // setViewPager.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // Expand mode gives each tab width 0 and weight 1 so the tabs split the strip evenly;
            // otherwise tabs wrap their text.
            tab.setLayoutParams(mShouldExpand ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(24, 0, 24, 0);
            if (mTabBackground != 0) {
                tab.setBackgroundResource(mTabBackground);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // Only the pager's current page gets the selected colour.
            tab.setTextColor(i == mPager.getCurrentItem() ? mSelectedTextColor : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabs.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The underline spans the full tab row, not just the visible part.
        canvas.drawRect(0, height - mUnderlineHeight, mTabs.getWidth(), height, mPaint);
        // 指示线随滑动在当前页和下一页之间移动
        View current = mTabs.getChildAt(mCurrent);
        float left = current.getLeft();
        float right = current.getRight();
        if (mOffset > 0 && mCurrent < count - 1) {
            View next = mTabs.getChildAt(mCurrent + 1);
            // Example: current tab 0–100, next 100–250, offset 0.5 gives an indicator from 50 to
            // 175.
            left += mOffset * (next.getLeft() - left);
            right += mOffset * (next.getRight() - right);
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
        mPaint.setColor(mDividerColor);
        // One-pixel dividers follow every tab but the last and cover the middle half of the
        // height: 100 px tall gives 25 to 75.
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabs.getChildAt(i);
            canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + 1, height - height / 4, mPaint);
        }
    }

    /**
     * Colour and height setters only redraw; the text setters below restyle every tab.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        mUnderlineHeight = underlineHeight;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    /**
     * 文字大小，单位 px
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * true 时各标题平分宽度
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }
}
