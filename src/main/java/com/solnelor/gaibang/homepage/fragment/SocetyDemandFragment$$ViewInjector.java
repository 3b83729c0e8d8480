/*
 * Binds the three views of SocetyDemandFragment's layout to its fields and clears them again.
 * inject looks up m_tabs, m_viewpager and m_parent_view with findRequiredView, passing the field
 * name for its error message, and casts each view to the type of its field.
 */
package com.solnelor.gaibang.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class SocetyDemandFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.fragment.SocetyDemandFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_tabs, "field 'mTabs'");
    target.mTabs = (com.zhy.toolsutils.view.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mViewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject set. ButterKnife.reset in the fragment's onDestroyView reaches
   * this method, so the fragment keeps no views after they are torn down.
   */
  public static void reset(com.solnelor.gaibang.homepage.fragment.SocetyDemandFragment target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mParentView = null;
  }
}
