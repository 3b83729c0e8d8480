/*
 * Draws a white underline under its children and slides it as an attached ViewPager scrolls. All
 * sizes come from the view width: the line is 1/6 of the width and its height 1/30 of the line
 * width. The start offset and the half-width step per page fit a layout of two equal tabs.
 * setViewPager wires the scroll listener and must be called before setViewPagerItem.
 */
package com.zhy.toolsutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

public class ZhyTagView extends AutoLinearLayout {

    private float KEY_WIDTH_RATIO = (float) 1 / 6;
    private float KEY_HIGHT_RATIO = (float) 1 / 30;

    private Paint mPaint;
    private Path mPath;
    private int mUnderlineWidth;
    private int mUnderlineHight;
    private int mInitUnderlineX;

    private int mTranslation = 0;

    private ViewPager mViewpager;

    public ZhyTagView(Context context) {
        this(context, null);
    }

    public ZhyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for w=600: line width 100, height (int)3.33 = 3, start x = 150 - 50 = 100,
        // centered in the left half.
        mUnderlineWidth = (int) (KEY_WIDTH_RATIO * w);
        mUnderlineHight = (int) (KEY_HIGHT_RATIO * mUnderlineWidth);

        mInitUnderlineX = w / 4 - mUnderlineWidth / 2;
        initUnderLine();
    }

    private void initUnderLine() {
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mUnderlineWidth, 0);
        mPath.lineTo(mUnderlineWidth, -mUnderlineHight);
        mPath.lineTo(0, -mUnderlineHight);
        mPath.close();//封闭
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //因为是XML布局，所以我们会在重绘子View之前先画完我们自己的下划线
        canvas.save();
        // Moves the origin to the bottom edge, where the upward-drawn rectangle sits just above
        // it.
        canvas.translate(mTranslation + mInitUnderlineX, getHeight());//和矩阵不同的是这儿的平移是基于坐标系的
        canvas.drawPath(mPath, mPaint);
        canvas.restore();

        super.dispatchDraw(canvas);
    }

    /**
     * @param viewPager 页面管理
     * @param index     初始化位置
     */
    public void setViewPager(ViewPager viewPager, int index) {
        mViewpager = viewPager;
        // Only onPageScrolled is used, so the line follows the drag continuously instead of
        // jumping on selection.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered first so that scroll callbacks from this jump reach
        // setScroll.
        mViewpager.setCurrentItem(index);

    }

    /**
     * Requires a prior setViewPager call; otherwise mViewpager is null and this throws.
     */
    public void setViewPagerItem(int index) {
        mViewpager.setCurrentItem(index);
    }

    private void setScroll(int position, float positionOffset) {
        // getWidth()/2 is integer division, done before the multiply; width 600, position 1,
        // offset 0.5 gives 300 * 1.5 = 450, so the line starts at 550.
        mTranslation = (int) (getWidth() / 2 * (position + positionOffset));
        invalidate();
    }

}
