/*
 * Shows a year-month-day picker that forwards the chosen Date to a callback, and converts between
 * Date and "yyyy-MM-dd" text.
 */
package com.zhy.toolsutils.utils.tool;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期选择，日期格式 yyyy-MM-dd
 */
public class TimeSelectUtils {
    private static final String FORMAT = "yyyy-MM-dd";

    public interface DataListener {
        void dataListener(Date date);
    }

    /**
     * 弹出年月日选择框，选中后回调
     */
    public static TimePickerView showtimeSelect(Context context, final DataListener listener) {
        TimePickerView picker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                listener.dataListener(date);
            }
        });
        picker.show();
        // The picker is already shown when it is returned, so callers can dismiss or adjust it.
        return picker;
    }

    public static String getTime(Date date) {
        // A new SimpleDateFormat is made per call, so no formatter is shared between threads; it
        // uses the default locale and time zone.
        return new SimpleDateFormat(FORMAT).format(date);
    }

    /**
     * 解析 "yyyy-MM-dd"（后面的时间部分忽略），解析不了为 null
     */
    public static Date getDate(String str) {
        try {
            return new SimpleDateFormat(FORMAT).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
