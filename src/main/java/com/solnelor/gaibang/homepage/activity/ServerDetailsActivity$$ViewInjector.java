/*
 * Binds the views of the service details screen to the activity's fields and wires its clicks.
 * inject looks up twelve views in source by id and casts each into the matching field of target.
 * It attaches a listener to six of them that forwards every click to target.onClick, where one
 * switch on the view id handles them. reset clears the same twelve fields, so it pairs with inject
 * over the view's lifetime.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ServerDetailsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops injection with an error that
   * names the field given in the quoted text. The casts assume the layout declares these view
   * types; a mismatch throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ServerDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The view local is reused at each step, but the listener captures the final target, not view.
    // Each click reaches the activity with the clicked view as p0, so onClick can tell the six
    // sources apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_go_home, "field 'mGoHome' and method 'onClick'");
    target.mGoHome = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mListComment = (ZhyRecycleView) finder.findRequiredView(source, R.id.m_list_comment, "field 'mListComment'");
    view = finder.findRequiredView(source, R.id.m_reply_content, "field 'mReplyContent' and method 'onClick'");
    target.mReplyContent = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_biaoqing, "field 'mBiaoqing' and method 'onClick'");
    target.mBiaoqing = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_apply_order, "field 'mApplyOrder' and method 'onClick'");
    target.mApplyOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mParentView = (LinearLayout) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    // The last three lookups register no listener; they only fill fields.
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_face_view, "field 'mFaceView'");
    target.mFaceView = (FaceViewPager) view;
    view = finder.findRequiredView(source, R.id.m_face_parent, "field 'mFaceParent'");
    target.mFaceParent = (LinearLayout) view;
  }

  /**
   * Sets all twelve injected fields back to null. The listeners attached in inject are not removed
   * here.
   */
  public static void reset(ServerDetailsActivity target) {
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
