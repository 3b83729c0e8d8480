/*
 * Binds the four views that ServiceOrderFragment uses from an inflated layout, and clears them
 * again. inject looks up each view by id through the finder, which fails with the quoted field
 * name if the view is missing, then casts it into the target field. reset sets the same fields
 * back to null.
 */
package com.solnelor.gaibang.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;

public class ServiceOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_publish_list, "field 'mPublishList'");
    target.mPublishList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_lies, "field 'mLies'");
    target.mLies = (LinearLayout) view;
  }

  public static void reset(ServiceOrderFragment target) {
    target.mPublishList = null;
    target.mRefresh = null;
    target.mLie = null;
    target.mLies = null;
  }
}
