// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), because that library
// is not served by any registry: a year/month/day picker on platform NumberPickers, shown as a
// panel at the bottom of the activity over a dimmed backdrop. It is a view in the activity, not a
// dialog, so the back key still reaches the activity (which dismisses it). 确定 hands the picked
// day (at 00:00) to the listener; 取消 or a tap on the backdrop closes it.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    /**
     * Only the year-month-day type exists here; the library's enum also has types with hours and
     * minutes.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Activity mActivity;
    private final FrameLayout mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[3]; // 年 月 日
    private OnTimeSelectListener mListener;

    /**
     * The type argument is ignored, and the wheels always start at today, since there is no
     * setTime or setRange here as the library has.
     */
    public TimePickerView(Context context, Type type) {
        mActivity = (Activity) context;
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x88000000);
        mRoot.setOnClickListener(close);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(close);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(getTime());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        panel.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        Calendar now = Calendar.getInstance();
        int[][] ranges = {{1900, 2100, now.get(Calendar.YEAR)}, {1, 12, now.get(Calendar.MONTH) + 1},
                {1, 31, now.get(Calendar.DAY_OF_MONTH)}};
        final String[] units = {"年", "月", "日"};
        for (int i = 0; i < mWheels.length; i++) {
            final String unit = units[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(ranges[i][2]);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + unit;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fitDays();
        panel.addView(wheels);
        mRoot.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /**
     * The panel appears at once; the library's picker slides in with an animation.
     */
    public void show() {
        if (mRoot.getParent() == null) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mRoot,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Closes the picker; does nothing if it is not showing. */
    public void dismiss() {
        // Removed at once; the library's picker slides out with an animation first.
        if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    /** The day wheel only offers the days of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue());
        return picked.getTime();
    }
}
