/*
 * Binds PayActivity's widget fields to the views of a given source and sets up its click handling.
 * inject looks up each id through the ButterKnife finder, casts the view to the field's type and
 * stores it on the target. The return, code and pay views also get a listener that forwards to
 * target.onClick. reset clears the same ten fields, undoing what inject stored.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class PayActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so each id
   * here must exist in the source's layout. A cast fails if the found view's class does not match
   * the field type.
   */
  public static void inject(ButterKnife.Finder finder, final PayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // All three listeners share one target: onClick tells the clicked views apart by id, so each
    // listener only passes the view on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_code, "field 'mCode' and method 'onClick'");
    target.mCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_my_remaining_sum, "field 'mMyRemainingSum'");
    target.mMyRemainingSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_user_phone, "field 'mUserPhone'");
    target.mUserPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_user_name, "field 'mUserName'");
    target.mUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
    target.mPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_pay, "field 'mPay' and method 'onClick'");
    target.mPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_my_xinyong_sum, "field 'mMyXinyongSum'");
    target.mMyXinyongSum = (TextView) view;
  }

  /**
   * Drops the view references that inject stored. Listeners already set on the views are left in
   * place.
   */
  public static void reset(PayActivity target) {
    target.mTitleReturn = null;
    target.mCode = null;
    target.mMyRemainingSum = null;
    target.mUserPhone = null;
    target.mUserName = null;
    target.mPrice = null;
    target.mPhone = null;
    target.mPay = null;
    target.mParentView = null;
    target.mMyXinyongSum = null;
  }
}
