/*
 * Binds PublishFragment's list and refresh layout from the inflated view. findRequiredView fails
 * if either id is missing, and the casts fail if a view has another type. reset nulls both fields
 * once the fragment's view is gone.
 */
package com.solnelor.gaibang.my.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;

public class PublishFragment$$ViewInjector {


    /**
     * Takes the view ids from R. The last argument names the field, which ButterKnife uses in its
     * error message when a view cannot be found.
     */
    public static void inject(ButterKnife.Finder finder , final com.solnelor.gaibang.my.fragment.PublishFragment target , Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_publish_list, "field 'mPublishList'");
        target.mPublishList = (ListView)view;
        view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout)view;
    }

    public static void reset(com.solnelor.gaibang.my.fragment.PublishFragment target) {
        target.mPublishList = null;
        target.mRefresh = null;
    }
}
