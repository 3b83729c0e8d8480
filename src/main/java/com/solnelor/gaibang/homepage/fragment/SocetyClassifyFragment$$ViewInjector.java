/*
 * Looks up the fragment's list and refresh layout in the inflated view by id and casts each to its
 * field type; findRequiredView fails with the given field name when an id is missing.
 */
package com.solnelor.gaibang.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

public class SocetyClassifyFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.fragment.SocetyClassifyFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_list, "field 'mList'");
        target.mList = (ZhyRecycleView) view;
        view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) view;
    }

    /**
     * Only the fragment's references become null; the views themselves are left untouched.
     */
    public static void reset(com.solnelor.gaibang.homepage.fragment.SocetyClassifyFragment target) {
        target.mList = null;
        target.mRefresh = null;
    }
}
