/*
 * Binds a SocetyActivity's views to its annotated fields and sends their clicks to its onClick.
 * inject looks up each required view by id through the finder and casts it into the matching field
 * of target. For the return, demand, server and sort views it also attaches a listener that hands
 * the clicked view to target.onClick, which tells them apart by id. The fragment container and the
 * parent layout get no listener. reset clears the same six fields so the activity stops referring
 * to the views.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class SocetyActivity$$ViewInjector {
  /**
   * source is the object the finder searches, here the activity itself. Each cast matches the
   * field's declared type, so the layout must give that id a view of that class.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.SocetyActivity target, Object source) {
    View view;
    // The description string names the field and the method, so a failure from findRequiredView
    // can say which binding lacks its view.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_demand, "field 'mDemand' and method 'onClick'");
    target.mDemand = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_server, "field 'mServer' and method 'onClick'");
    target.mServer = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The container and the parent layout are bound as fields only, because no click method is
    // declared for them.
    view = finder.findRequiredView(source, R.id.m_fragment, "field 'mFragment'");
    target.mFragment = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_title_paixu, "field 'mTitlePaixu' and method 'onClick'");
    target.mTitlePaixu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field that inject filled back to null; the listeners stay on the views themselves.
   */
  public static void reset(com.solnelor.gaibang.homepage.activity.SocetyActivity target) {
    target.mTitleReturn = null;
    target.mDemand = null;
    target.mServer = null;
    target.mFragment = null;
    target.mParentView = null;
    target.mTitlePaixu = null;
  }
}
