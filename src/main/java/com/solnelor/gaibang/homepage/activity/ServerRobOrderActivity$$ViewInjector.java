/*
 * Binds the rob-order screen's views to the activity's fields and wires their clicks, and can
 * later clear those references. inject finds each view by its layout ID in source through the
 * ButterKnife finder, casts it to the field's type and stores it on target. Five views (return,
 * phone, minus, plus, pay) also get a listener that forwards the click to target.onClick, where a
 * switch on the view ID picks the action. reset nulls the same 21 fields that inject sets, so any
 * field access after reset sees null.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.toolsutils.view.CircleImageView;

public class ServerRobOrderActivity$$ViewInjector {
  /**
   * source is the object the views are looked up in. findRequiredView fails with the quoted
   * description when an ID is absent, so a layout that lacks any of these IDs stops injection at
   * that view and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final ServerRobOrderActivity target, Object source) {
    View view;
    // The description names both the field and onClick because this view is stored on target and
    // also receives a click listener below.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener captures the final target, so clicks reach the same activity instance. All five
    // listeners call the one onClick, which tells the views apart only by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    view = finder.findRequiredView(source, R.id.m_user_image, "field 'mUserImage'");
    target.mUserImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_comment, "field 'mComment'");
    target.mComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_content, "field 'mContent'");
    target.mContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_type, "field 'mType'");
    target.mType = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_total_num, "field 'mTotalNum'");
    target.mTotalNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mImageJian = (ImageView) finder.findRequiredView(source, R.id.m_image_jian, "field 'mImageJian'");
    view = finder.findRequiredView(source, R.id.m_jian_num, "field 'mJianNum' and method 'onClick'");
    target.mJianNum = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_null_view1, "field 'mNullView1'");
    // There is no cast here because the field is declared as a plain View.
    target.mNullView1 = view;
    view = finder.findRequiredView(source, R.id.m_num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_image_jia, "field 'mImageJia'");
    target.mImageJia = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_jia_num, "field 'mJiaNum' and method 'onClick'");
    target.mJiaNum = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_earnings, "field 'mEarnings'");
    target.mEarnings = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pay, "field 'mPay' and method 'onClick'");
    target.mPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mParentView = (AutoLinearLayout) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
  }

  /**
   * Drops every view reference that inject stored and leaves the listeners on the views themselves
   * untouched.
   */
  public static void reset(ServerRobOrderActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mUserImage = null;
    target.mName = null;
    target.mComment = null;
    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mType = null;
    target.mPrice = null;
    target.mTotalNum = null;
    target.mPhone = null;
    target.mImageJian = null;
    target.mJianNum = null;
    target.mNullView1 = null;
    target.mNum = null;
    target.mImageJia = null;
    target.mJiaNum = null;
    target.mEarnings = null;
    target.mPay = null;
    target.mParentView = null;
  }
}
