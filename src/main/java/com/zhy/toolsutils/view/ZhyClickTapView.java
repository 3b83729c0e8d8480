/*
 * Lays out tabs in a row and draws a filled underline rectangle under the tab at the current
 * position. The constructor reads the line width, height and color from XML and scales the sizes
 * with AutoUtils. onSizeChanged splits the width into equal slots, one per child, and centers the
 * underline in a slot. setPosition moves the underline to a slot and redraws; the underline is
 * painted before the children.
 */
package com.zhy.toolsutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.toolsutils.R;

public class ZhyClickTapView extends AutoLinearLayout {
    private Paint mPaint;
    private Path mPath;
    private int mUnderlineWidth;
    private int mUnderlineHight;
    private int mInitUnderlineX;

    private float mTranslation = 0;

    private int mLineColor = 0xFF333333;
    private int mTapWidth = 0;
    private int mPosition = 0;

    public ZhyClickTapView(Context context) {
        this(context, null);
    }

    public ZhyClickTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZhyClickTabView);
        mUnderlineWidth = AutoUtils.getPercentWidthSize(ta.getDimensionPixelSize(R.styleable.ZhyClickTabView_lineWidth, 0));
        mUnderlineHight = AutoUtils.getPercentHeightSize(ta.getDimensionPixelSize(R.styleable.ZhyClickTabView_lineHight, 0));
        mLineColor = ta.getColor(R.styleable.ZhyClickTabView_lineColor, mLineColor);
        ta.recycle();
        // Width and height are required attributes; a missing one reads as 0 and aborts inflation
        // here.
        if (mUnderlineWidth == 0 || mUnderlineHight == 0) {
            throw new RuntimeException("缺少属性");
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the underline in the first slot and needs at least one child, since integer
        // division by zero throws; e.g. w=600, 3 children, width 40: slot 200, x = 100 - 20 = 80.
        mInitUnderlineX = w / getChildCount() / 2 - mUnderlineWidth / 2;
        mTapWidth = w / getChildCount();
        // Recomputed here because setPosition may run before layout, when mTapWidth is still 0.
        mTranslation = mTapWidth * mPosition;
        Log.e("haha", "mTranslation::" + mTranslation);
        initLine();

    }

    private void initLine() {
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mUnderlineWidth, 0);
        // The rectangle is built upward from y=0 so that translating to getHeight() rests it on
        // the bottom edge.
        mPath.lineTo(mUnderlineWidth, -mUnderlineHight);
        mPath.lineTo(0, -mUnderlineHight);
        mPath.close();//封闭
    }


    /**
     * Position is not range-checked; with mTapWidth 200 and position 2 the underline starts at 400
     * + 80 = 480.
     */
    public void setPosition(int position) {
        mPosition = position;
        mTranslation = mTapWidth * mPosition;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //因为是XML布局，所以我们会在重绘子View之前先画完我们自己的下划线
        canvas.save();
        Log.e("haha", "mTranslation + mInitUnderlineX::" + (mTranslation + mInitUnderlineX));
        canvas.translate(mTranslation + mInitUnderlineX, getHeight());//和矩阵不同的是这儿的平移是基于坐标系的
        canvas.drawPath(mPath, mPaint);
        canvas.restore();

        super.dispatchDraw(canvas);
    }
}
