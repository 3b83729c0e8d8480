/*
 * Vertical A–Z index: onDraw splits the height into 26 equal rows, touches map the y position to a
 * row and report its letter, and setIndex lets the list highlight a letter from outside.
 */
package com.zhy.toolsutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * 城市列表右侧的字母索引条
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no letter is highlighted.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * 高亮字母 s，不在 A-Z 中时不高亮
     */
    public void setIndex(String s) {
        // indexOf gives -1 for anything not in the letter list, which matches the unset state.
        int index = Arrays.asList(LETTERS).indexOf(s);
        if (index != mChoose) {
            mChoose = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        // The text size is 80% of the smaller of row height and width; with a 520 px height each
        // row is 20 px.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFF168CF6 : 0xFF666666);
            float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
            // The baseline sits 20% of a row above the row's bottom, so row 0 of a 20 px row draws
            // at y 16.
            canvas.drawText(LETTERS[i], x, itemHeight * (i + 1) - itemHeight * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a 520 px height, y 45 gives 45/520*26 = 2.25, so index 2, "C"; negative or past-end
        // values are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // 按下时总是回调，滑动时字母变了才回调
        boolean changed = event.getAction() == MotionEvent.ACTION_DOWN
                || (event.getAction() == MotionEvent.ACTION_MOVE && index != mChoose);
        if (changed && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Consuming every event keeps the move events coming after the down event.
        return true;
    }
}
