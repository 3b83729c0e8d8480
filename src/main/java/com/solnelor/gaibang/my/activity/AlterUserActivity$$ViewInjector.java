/*
 * Binds the views of AlterUserActivity's layout to its fields and sends taps on the return arrow
 * and the mGo button to the activity's onClick. inject looks up each id through the Finder, casts
 * it to the field's type and attaches a forwarding listener where one is needed. reset nulls the
 * same nine fields.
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

public class AlterUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlterUserActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its error names the field
    // and method given in the quoted text.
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
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) view;
    // mCancle is bound with no listener, so taps on it never reach onClick through this binder.
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle'");
    target.mCancle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    target.mPhoneEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_go, "field 'mGo' and method 'onClick'");
    target.mGo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Keep this list matched to inject so that no view reference outlives a reset.
   */
  public static void reset(AlterUserActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mPhoneEdt = null;
    target.mCancle = null;
    target.mPhoneEdtBg = null;
    target.mGo = null;
    target.mLie = null;
  }
}
