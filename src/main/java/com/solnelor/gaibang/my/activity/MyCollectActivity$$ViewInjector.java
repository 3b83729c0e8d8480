/*
 * Binds the collection screen's views into a MyCollectActivity and releases them again. inject
 * looks up each view by id through the finder, casts it to the type of its field and stores it on
 * the target. It also makes a tap on the return button call the activity's no-argument onClick.
 * Each description string names the field and method for the finder's error if the id is missing.
 * reset clears the same six fields that inject filled.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

public class MyCollectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.MyCollectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener ignores the tapped view it receives and only forwards the tap to
    // target.onClick().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // The list and refresh views are bound like the others. The activity uses both when it sends
    // its request and builds its adapter.
    view = finder.findRequiredView(source, R.id.m_collect_list, "field 'mCollectList'");
    target.mCollectList = (ZhyRecycleView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) view;
  }

  /**
   * Nulls every field that inject set, so the target stops holding its views. The click listener
   * set on the return button is left in place.
   */
  public static void reset(com.solnelor.gaibang.my.activity.MyCollectActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mCollectList = null;
    target.mRefresh = null;
  }
}
