/*
 * Base activity that, on creation, stores the application context, sets the layout named by the
 * class annotation when there is one, then binds annotated views with ButterKnife.
 */
package com.zhy.toolsutils.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zhy.toolsutils.utils.hint.AhTost;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置 @AhView 标注的布局并注入控件
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Static so toast works without an instance; it is null until the first onCreate.
     */
    private static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        try {
            setContentView(InjectHelper.injectObject(this));
        } catch (Exception e) {
            // 没有 @AhView 的页面自己 setContentView
        }
        // Runs after setContentView so the views to bind already exist.
        ButterKnife.inject(this);
    }

    /**
     * 提示
     */
    public static void toast(String msg) {
        AhTost.toast(mContext, msg);
    }

    /**
     * 让给定的空白布局取得焦点，输入框不会一打开页面就弹出键盘
     */
    public static void requestNullData(Activity activity, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
