/*
 * Connects a DemandCommentActivity to its layout. inject looks up eleven views by id in source,
 * casts each to the type of the matching field and stores it on target. Six of them get a click
 * listener that forwards to target.onClick, where the view id decides the action: mTitleReturn,
 * mSeek, mGoHome, mReplyContent, mBiaoqing and mSend. reset clears the same eleven fields. inject
 * must run before the activity reads any of these fields.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

public class DemandCommentActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id used here
   * must exist in the layout that source holds.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.DemandCommentActivity target, Object source) {
    View view;
    // One local view is reused. Each step casts it and, for a clickable id, attaches the listener
    // to that same object before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Every listener passes the clicked view itself, so target.onClick can tell the six
          // controls apart by view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    target.mTitleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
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
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_list_comment, "field 'mListComment'");
    target.mListComment = (ZhyRecycleView) view;
    // The EditText gets a click listener too, so tapping the reply field reaches onClick, which
    // closes the emoji panel.
    view = finder.findRequiredView(source, R.id.m_reply_content, "field 'mReplyContent' and method 'onClick'");
    target.mReplyContent = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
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
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_send, "field 'mSend' and method 'onClick'");
    target.mSend = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_face_view, "field 'mFaceView'");
    target.mFaceView = (FaceViewPager) view;
    view = finder.findRequiredView(source, R.id.m_face_parent, "field 'mFaceParent'");
    target.mFaceParent = (LinearLayout) view;
  }

  /**
   * Only the eleven fields are set to null; the listeners attached in inject stay on their views.
   */
  public static void reset(com.solnelor.gaibang.homepage.activity.DemandCommentActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mSeek = null;
    target.mGoHome = null;
    target.mListComment = null;
    target.mReplyContent = null;
    target.mBiaoqing = null;
    target.mSend = null;
    target.mParentView = null;
    target.mFaceView = null;
    target.mFaceParent = null;
  }
}
