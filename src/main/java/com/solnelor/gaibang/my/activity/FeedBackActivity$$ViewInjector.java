/*
 * Binds the feedback screen's views to a FeedBackActivity's fields and routes its back, cancel and
 * submit controls to the activity's onClick. inject finds each id in source through the
 * ButterKnife Finder, casts it to the field type and assigns it, so it must run after the layout
 * is in place. reset nulls the same fields. Each lookup is required, so a missing id makes inject
 * fail.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedBackActivity target, Object source) {
    View view;
    // The description string is what ButterKnife reports if this id cannot be found in source.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The back arrow, cancel and submit buttons share one forwarding listener pattern; onClick
    // separates them by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_refund_edt, "field 'mRefundEdt'");
    // The feedback text is read from this field only when the submit button is clicked.
    target.mRefundEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_refund_cancel, "field 'mRefundCancel' and method 'onClick'");
    target.mRefundCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.m_refund_ok, "field 'mRefundOk' and method 'onClick'");
    target.mRefundOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, leaving the listeners on the views.
   */
  public static void reset(FeedBackActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mRefundEdt = null;
    target.mRefundCancel = null;
    target.mRefundOk = null;
    target.mLie = null;
  }
}
