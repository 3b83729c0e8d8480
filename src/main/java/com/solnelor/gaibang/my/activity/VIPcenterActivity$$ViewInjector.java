/*
 * Binds the views of a VIP center screen into a VIPcenterActivity and later releases them. inject
 * looks up each view by id in the given source through the ButterKnife finder. It casts each view
 * to its field's type and stores it on the activity. The six clickable views (the return button
 * and the five tier labels) also get a listener that forwards the click to the activity's single
 * onClick handler. reset clears the same fifteen fields, so the two calls pair as inject, then
 * reset.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.MyListView;

public class VIPcenterActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners below capture it. source is whatever the
     * finder can search, such as the activity or a root view.
     */
    public static void inject(ButterKnife.Finder finder, final VIPcenterActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent instead of returning null, and the quoted
        // text names the field and method for that error. The local view is reused so the same
        // object can be cast into the field and also given a listener.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Each listener passes the clicked view through unchanged, so onClick tells the
                // six sources apart by their ids.
                target.onClick(p0);
            }
        });
        // Views with no click binding are looked up, cast and assigned in one step.
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mRight1 = (TextView) finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight = (TextView) finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mVipNum = (TextView) finder.findRequiredView(source, R.id.m_vip_num, "field 'mVipNum'");
        target.pbProgressbar = (ProgressBar) finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
        view = finder.findRequiredView(source, R.id.m_vip1, "field 'mVip1' and method 'onClick'");
        target.mVip1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_vip2, "field 'mVip2' and method 'onClick'");
        target.mVip2 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_vip3, "field 'mVip3' and method 'onClick'");
        target.mVip3 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMaxGroth = (TextView) finder.findRequiredView(source, R.id.m_max_groth, "field 'mMaxGroth'");
        view = finder.findRequiredView(source, R.id.m_vip4, "field 'mVip4' and method 'onClick'");
        target.mVip4 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_vip5, "field 'mVip5' and method 'onClick'");
        target.mVip5 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMineVipList = (MyListView) finder.findRequiredView(source, R.id.m_mine_vip_list, "field 'mMineVipList'");
        target.mZongLin = (LinearLayout) finder.findRequiredView(source, R.id.m_zong_lin, "field 'mZongLin'");
        target.mDetails = (TextView) finder.findRequiredView(source, R.id.m_details, "field 'mDetails'");
    }

    /**
     * Nulls every field that inject assigned, in the same order. The listeners stay attached to
     * the views themselves.
     */
    public static void reset(VIPcenterActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mVipNum = null;
        target.pbProgressbar = null;
        target.mVip1 = null;
        target.mVip2 = null;
        target.mVip3 = null;
        target.mMaxGroth = null;
        target.mVip4 = null;
        target.mVip5 = null;
        target.mMineVipList = null;
        target.mZongLin = null;
        target.mDetails = null;
    }
}
