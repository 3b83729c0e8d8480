/*
 * Binds the detail screen's views and click handlers for InformationDetailsActivity, the job that
 * ButterKnife.inject does when onCreate calls it. inject looks up each view by id in the source,
 * casts it to the type the activity field expects and stores it in that field. Six of the views
 * also get a listener that forwards every click to the activity's single onClick switch. reset
 * undoes the field binding by clearing the same sixteen fields.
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

public class InformationDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InformationDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    view = finder.findRequiredView(source, R.id.m_shared, "field 'mShared' and method 'onClick'");
    target.mShared = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mListComment = (ListView) finder.findRequiredView(source, R.id.m_list_comment, "field 'mListComment'");
    view = finder.findRequiredView(source, R.id.m_reply_content, "field 'mReplyContent' and method 'onClick'");
    target.mReplyContent = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_biaoqing, "field 'mBiaoqing' and method 'onClick'");
    target.mBiaoqing = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mHongbao = (ImageView) finder.findRequiredView(source, R.id.m_hongbao, "field 'mHongbao'");
    view = finder.findRequiredView(source, R.id.m_send, "field 'mSend' and method 'onClick'");
    target.mSend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mParentView = (LinearLayout) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    view = finder.findRequiredView(source, R.id.m_face_view, "field 'mFaceView'");
    target.mFaceView = (FaceViewPager) view;
    view = finder.findRequiredView(source, R.id.m_face_parent, "field 'mFaceParent'");
    target.mFaceParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_shares, "field 'mShares'");
    target.mShares = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_sharesmo, "field 'mSharesMo'");
    target.mSharesMo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_daojishi, "field 'mDaojishi'");
    target.mDaojishi = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned but leaves the click listeners on the views, so the
   * views still call back into the target if they outlive it.
   */
  public static void reset(InformationDetailsActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mShared = null;
    target.mCollect = null;
    target.mListComment = null;
    target.mReplyContent = null;
    target.mBiaoqing = null;
    target.mHongbao = null;
    target.mSend = null;
    target.mParentView = null;
    target.mFaceView = null;
    target.mFaceParent = null;
    target.mShares = null;
    target.mSharesMo = null;
    target.mParent = null;
    target.mDaojishi = null;
  }
}
