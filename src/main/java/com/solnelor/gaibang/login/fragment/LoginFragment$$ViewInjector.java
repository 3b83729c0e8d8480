/*
 * Binds ten views of the login layout into the fragment's fields and routes clicks on the
 * m_cancle, m_look and m_go_login views to the fragment's single onClick method. inject has to run
 * before the fragment touches any field, and reset clears the same ten fields so the fragment
 * stops holding the views once its view is gone.
 */
package com.solnelor.gaibang.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

// Generated code from Butter Knife. Do not modify!
public class LoginFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field, and the description string names the field in that failure.
   * The one view variable is reused for each lookup, so each listener is attached right after its
   * own lookup.
   */
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (ImageView) view;
    // The listener captures the final target and passes the clicked view on, so onClick tells the
    // three sources apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    target.mPhoneEdtBg = (View) view;
    view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    target.mPhoneHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
    target.mPassEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_look, "field 'mLook' and method 'onClick'");
    target.mLook = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_pass_edt_bg, "field 'mPassEdtBg'");
    target.mPassEdtBg = (View) view;
    view = finder.findRequiredView(source, R.id.m_pass_hint, "field 'mPassHint'");
    target.mPassHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigns, so any field added to inject has to be cleared here
   * too; the fragment reaches this through ButterKnife.reset in onDestroyView.
   */
  public static void reset(LoginFragment target) {
    target.mPhoneEdt = null;
    target.mCancle = null;
    target.mPhoneEdtBg = null;
    target.mPhoneHint = null;
    target.mPassEdt = null;
    target.mLook = null;
    target.mPassEdtBg = null;
    target.mPassHint = null;
    target.mGoLogin = null;
    target.mParent = null;
  }
}
