/*
 * Binds StartActivity's two root layouts by id through ButterKnife's Finder and casts each one to
 * its field type. reset clears both fields, and no click listeners are wired.
 */
package com.solnelor.gaibang.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class StartActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StartActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_start, "field 'activityStart'");
    target.activityStart = (RelativeLayout) view;
  }

  public static void reset(StartActivity target) {
    target.mParent = null;
    target.activityStart = null;
  }
}
