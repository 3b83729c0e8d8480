/*
 * Binds the views of the personal-center layout to PersonalActivity's fields, wires their clicks,
 * and can later clear those fields again. inject walks a fixed list of view ids in the source and
 * casts each found view to its field's type. For fifteen of the twenty-two fields it also attaches
 * a listener that forwards the click to the target's single onClick method. reset sets the same
 * twenty-two fields back to null. inject must run before the activity reads any of the fields, and
 * after reset every field reads as null.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.CircleImageView;

public class PersonalActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for each id. The one local view is reused for every
   * lookup, so each cast and each listener must come right after its own lookup, before the next
   * lookup overwrites the variable.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text only names the field and method in that error. The cast on the next line
    // throws ClassCastException if the layout holds a view of another type under this id.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final. It passes the
    // clicked view on unchanged, so PersonalActivity.onClick tells the fifteen clickable views
    // apart only by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mTitle, mRight1 and mRight are bound with no click handling.
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // The login button and the four authentication buttons below all share the one dispatcher.
    // PersonalActivity decides later which of them is visible.
    view = finder.findRequiredView(source, R.id.m_mine_login, "field 'mMineLogin' and method 'onClick'");
    target.mMineLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_unautherized, "field 'mMineUnautherized' and method 'onClick'");
    target.mMineUnautherized = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_autherized, "field 'mMineAutherized' and method 'onClick'");
    target.mMineAutherized = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_autherized_failure, "field 'mMineAutherizedFailure' and method 'onClick'");
    target.mMineAutherizedFailure = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_autherized_success, "field 'mMineAutherizedSuccess' and method 'onClick'");
    target.mMineAutherizedSuccess = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mMineLogined gets no listener. PersonalActivity shows either it or mMineLogin, depending on
    // whether a user id is stored.
    view = finder.findRequiredView(source, R.id.m_mine_logined, "field 'mMineLogined'");
    target.mMineLogined = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_details_message, "field 'mDetailsMessage' and method 'onClick'");
    target.mDetailsMessage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_publish, "field 'mPublish' and method 'onClick'");
    target.mPublish = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_serve_order, "field 'mServeOrder' and method 'onClick'");
    target.mServeOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_demand_order, "field 'mDemandOrder' and method 'onClick'");
    target.mDemandOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_account_safety, "field 'mAccountSafety' and method 'onClick'");
    target.mAccountSafety = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_vip, "field 'mVip' and method 'onClick'");
    target.mVip = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_collection, "field 'mCollection' and method 'onClick'");
    target.mCollection = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_set, "field 'mSet' and method 'onClick'");
    target.mSet = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast requires the layout's m_icon view to be the library's CircleImageView or a subclass
    // of it.
    view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon'");
    target.mIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.m_nickname, "field 'mNickname'");
    target.mNickname = (TextView) view;
    // mLie is handed to AsyHttpClicenUtils in PersonalActivity as the view its request is tied to,
    // so it must be bound before that request is posted.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Clears every field set by inject, in the same order, so the activity no longer holds the
   * views. The click listeners already set on the views are not removed here.
   */
  public static void reset(PersonalActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mMineLogin = null;
    target.mMineUnautherized = null;
    target.mMineAutherized = null;
    target.mMineAutherizedFailure = null;
    target.mMineAutherizedSuccess = null;
    target.mMineLogined = null;
    target.mDetailsMessage = null;
    target.mMessage = null;
    target.mPublish = null;
    target.mServeOrder = null;
    target.mDemandOrder = null;
    target.mAccountSafety = null;
    target.mVip = null;
    target.mCollection = null;
    target.mSet = null;
    target.mIcon = null;
    target.mNickname = null;
    target.mLie = null;
  }
}
