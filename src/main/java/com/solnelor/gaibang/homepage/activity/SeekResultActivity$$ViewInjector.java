/*
 * Binds SeekResultActivity's views to its fields. inject looks up each required view by id in
 * source through the Finder and casts it into the matching field of target. It also sends clicks
 * on the return button, the search button and the three tab labels to target.onClick. reset clears
 * every field that inject set, so it pairs with an earlier inject call.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class SeekResultActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the quoted text names the field and method that need
   * the view. ButterKnife's Finder reports that text when the id is missing from source. Each cast
   * must match the real class of the view in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.SeekResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    // Each clickable view gets its own anonymous listener, and all of them call the same
    // target.onClick. That method tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mEditSeek and mZhyTap are cast straight from the lookup and get no listener, because no
    // click method is bound to them here.
    target.mEditSeek = (android.widget.EditText) finder.findRequiredView(source, R.id.m_edit_seek, "field 'mEditSeek'");
    view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon'");
    target.mSeekIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_info, "field 'mInfo' and method 'onClick'");
    target.mInfo = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_server, "field 'mServer' and method 'onClick'");
    target.mServer = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.demand, "field 'demand' and method 'onClick'");
    target.demand = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mZhyTap and mList are library view types, so the layout must declare those exact classes for
    // these casts to succeed.
    target.mZhyTap = (com.zhy.toolsutils.view.ZhyClickTapView) finder.findRequiredView(source, R.id.m_zhy_tap, "field 'mZhyTap'");
    view = finder.findRequiredView(source, R.id.m_list, "field 'mList'");
    target.mList = (com.zhy.toolsutils.view.recycleview.ZhyRecycleView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls the same eleven fields that inject assigned, dropping the activity's references to its
   * views. The click listeners stay attached to the views themselves.
   */
  public static void reset(com.solnelor.gaibang.homepage.activity.SeekResultActivity target) {
    target.mTitleReturn = null;
    target.mEditSeek = null;
    target.mSeekIcon = null;
    target.mSeek = null;
    target.mInfo = null;
    target.mServer = null;
    target.demand = null;
    target.mZhyTap = null;
    target.mList = null;
    target.mRefresh = null;
    target.mParent = null;
  }
}
