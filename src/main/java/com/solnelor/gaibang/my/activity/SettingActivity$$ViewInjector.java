/*
 * Binds the settings screen's twelve views onto SettingActivity's fields and sends clicks from six
 * of them to its single onClick(View). inject looks up each id in source through the Finder, casts
 * the view to the field's widget type and, for the clickable ones, attaches a listener that passes
 * the clicked view on so onClick can switch on its id. reset clears the same twelve fields. The
 * activity reads mTitle and mExit in onCreate, so inject must have run before then.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class SettingActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description of the field and method bound to that id.
   * ButterKnife puts it into the exception it throws when the id is missing from source, so a
   * layout without one of these ids fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener keeps a reference to target and passes the clicked view on. All six clickable
    // views share this one onClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_feed_back, "field 'mFeedBack' and method 'onClick'");
    target.mFeedBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_check_update, "field 'mCheckUpdate' and method 'onClick'");
    target.mCheckUpdate = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_clear_size, "field 'mClearSize'");
    target.mClearSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_clean, "field 'mSeetingClean' and method 'onClick'");
    target.mSeetingClean = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seeting_about, "field 'mSeetingAbout' and method 'onClick'");
    target.mSeetingAbout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mSolnelor and mLie are bound without listeners. The activity later hands mLie to the HTTP
    // helper in upDate.
    view = finder.findRequiredView(source, R.id.m_solnelor, "field 'mSolnelor'");
    target.mSolnelor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_exit, "field 'mExit' and method 'onClick'");
    target.mExit = (Button) view;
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
   * Sets every field that inject assigned back to null. The listeners already attached to the
   * views stay in place.
   */
  public static void reset(SettingActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mFeedBack = null;
    target.mCheckUpdate = null;
    target.mClearSize = null;
    target.mSeetingClean = null;
    target.mSeetingAbout = null;
    target.mSolnelor = null;
    target.mLie = null;
    target.mExit = null;
  }
}
