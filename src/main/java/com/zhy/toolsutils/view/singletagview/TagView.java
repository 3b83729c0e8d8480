/*
 * CheckBox used as a tag chip. It always centers its text and can take its text size from the
 * tagTextSize attribute. Its checking can be disabled, which forces it to stay unchecked.
 */
package com.zhy.toolsutils.view.singletagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.toolsutils.R;
import com.zhy.toolsutils.utils.tool.DisplayUtil;

public class TagView extends CheckBox{

    private boolean mCheckEnable = true;
    private int mTextSize = 0;

	public TagView(Context context) {
		super(context);
        init();
	}

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        // The raw pixel size is read here, and 0 (absent) means init keeps the theme's size.
        mTextSize = ta.getDimensionPixelSize(R.styleable.TagView_tagTextSize, 0);
        ta.recycle();
        init();
    }

	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
        init();
	}

    private void init() {
        if (mTextSize != 0) {
            // The size is scaled by AutoLayoutConifg, then passed through DisplayUtil.px_sp,
            // because setTextSize(float) reads its argument as sp.
            setTextSize(DisplayUtil.px_sp(getContext(), AutoLayoutConifg.getConvertSize(mTextSize)));
        }
        setGravity(Gravity.CENTER);
    }

    public void setCheckEnable(boolean checkEnable) {
        mCheckEnable = checkEnable;
        if (!mCheckEnable) {
            // Calls super directly, because the overridden setChecked would ignore the call now
            // that mCheckEnable is false.
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // While disabled, every request is dropped, including toggles, which CompoundButton routes
        // through setChecked.
        if (mCheckEnable) {
            super.setChecked(checked);
        }
    }
}
