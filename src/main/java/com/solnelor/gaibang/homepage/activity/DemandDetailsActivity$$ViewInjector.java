/*
 * Binds the views of DemandDetailsActivity's layout to its fields and sends their clicks to its
 * onClick method. inject looks up each id in source through the Butter Knife finder, casts the
 * result to the field's type and stores it on target. Six of the views also get a listener that
 * forwards the click to target.onClick, which chooses the action by view id. reset sets all twelve
 * fields back to null, undoing what inject stored.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.faceutils.FaceViewPager;

// Generated code from Butter Knife. Do not modify!
public class DemandDetailsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which reports the given description when the id is
   * absent from the layout. The cast that follows has to match the declared view class, or a
   * ClassCastException results.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.DemandDetailsActivity target, Object source) {
    View view;
    // The local view is reused so that the same found object can be both stored in the field and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Fields bound to a view with no listener are cast and assigned directly, with no local
    // variable.
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_go_home, "field 'mGoHome' and method 'onClick'");
    target.mGoHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mListComment = (ListView) finder.findRequiredView(source, R.id.m_list_comment, "field 'mListComment'");
    view = finder.findRequiredView(source, R.id.m_reply_content, "field 'mReplyContent' and method 'onClick'");
    target.mReplyContent = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_biaoqing, "field 'mBiaoqing' and method 'onClick'");
    target.mBiaoqing = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_apply_order, "field 'mApplyOrder' and method 'onClick'");
    target.mApplyOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mParentView = (LinearLayout) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    // These three go through the local variable but get no listener, so the result is the same as
    // the direct casts above.
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_face_view, "field 'mFaceView'");
    target.mFaceView = (FaceViewPager) view;
    view = finder.findRequiredView(source, R.id.m_face_parent, "field 'mFaceParent'");
    target.mFaceParent = (LinearLayout) view;
  }

  /**
   * Only the field references are cleared. The listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(com.solnelor.gaibang.homepage.activity.DemandDetailsActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mSeek = null;
    target.mGoHome = null;
    target.mListComment = null;
    target.mReplyContent = null;
    target.mBiaoqing = null;
    target.mApplyOrder = null;
    target.mParentView = null;
    target.mParent = null;
    target.mFaceView = null;
    target.mFaceParent = null;
  }
}
