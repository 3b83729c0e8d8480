/*
 * Fills AccountPassActivity's ten view fields from the layout by id and sends clicks on the back
 * arrow, eye icon and submit button to the activity's onClick(View). Each lookup is required and
 * fails with its description when the id is missing. Every cast must match the layout's element
 * type, except the background view, which is stored as a plain View. reset nulls the same ten
 * fields.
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

public class AccountPassActivity$$ViewInjector {
  /**
   * The three listeners pass the clicked view through unchanged, since the activity's onClick
   * picks its branch by view id.
   */
  public static void inject(ButterKnife.Finder finder, final AccountPassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
    target.mPassEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_look, "field 'mLook' and method 'onClick'");
    target.mLook = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_pass_edt_bg, "field 'mPassEdtBg'");
    target.mPassEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_pass_hint, "field 'mPassHint'");
    target.mPassHint = (TextView) view;
    // Only this button's click reaches setPassword, which sends the request.
    view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * The listeners set in inject remain on the views after these fields are cleared.
   */
  public static void reset(AccountPassActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mPassEdt = null;
    target.mLook = null;
    target.mPassEdtBg = null;
    target.mPassHint = null;
    target.mGoLogin = null;
    target.mLie = null;
  }
}
