/*
 * Binds the login/register host screen's views and routes three of them to the activity's onClick.
 * Four views are stored in fields. The login and register tabs are looked up only to attach
 * listeners, so the activity keeps no reference to them. reset nulls the four stored fields.
 */
package com.solnelor.gaibang.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.ZhyTagView;

public class LoginActivity$$ViewInjector {
    /**
     * Each lookup is required, so a missing id fails with the quoted description. The cast to
     * ViewPager or ZhyTagView must match the layout's view type.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
        target.mViewpager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.m_tag, "field 'mTag'");
        target.mTag = (ZhyTagView) view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        target.mParentView = (LinearLayout) view;
        // The description mentions only the method, because no field is kept for this view; the
        // listener is its only binding.
        view = finder.findRequiredView(source, R.id.m_login, "method 'onClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The register tab is wired the same way, and the activity tells it apart from the login
        // tab by id.
        view = finder.findRequiredView(source, R.id.m_register, "method 'onClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the four stored fields are cleared. The login and register views never had fields, so
     * nothing here refers to them.
     */
    public static void reset(LoginActivity target) {
        target.mViewpager = null;
        target.mTag = null;
        target.mTitleReturn = null;
        target.mParentView = null;
    }
}
