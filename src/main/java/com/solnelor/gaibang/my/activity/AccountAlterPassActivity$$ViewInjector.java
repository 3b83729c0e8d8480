/*
 * Attaches AccountAlterPassActivity's fifteen layout views to its fields. It routes five of them
 * (the back arrow, the code clear icon, the get-code button, the eye icon and the submit button)
 * into the activity's single onClick(View). Every lookup is required and fails with its
 * description string when the id is absent, so the layout must hold all of these ids before inject
 * is called. reset nulls the same fields that inject assigns.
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

public class AccountAlterPassActivity$$ViewInjector {
  /**
   * All five listeners pass the clicked view through unchanged, because the activity's onClick
   * chooses its action from that view's id.
   */
  public static void inject(ButterKnife.Finder finder, final AccountAlterPassActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = (EditText) view;
    // The clear icon gets the shared listener here and is also handed to
    // LoginUtils.setAuthCodeListener by the activity.
    view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
    target.mCodeCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The two background views are stored as plain View with no cast, so any element type works
    // for these ids. The activity passes them to LoginUtils along with their EditText.
    view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
    target.mCodeEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
    target.mCodeHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pass_edt1, "field 'mPassEdt1'");
    target.mPassEdt1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_look1, "field 'mLook1' and method 'onClick'");
    target.mLook1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_pass_edt_bg1, "field 'mPassEdtBg1'");
    target.mPassEdtBg1 = view;
    view = finder.findRequiredView(source, R.id.m_pass_hint1, "field 'mPassHint1'");
    target.mPassHint1 = (TextView) view;
    // Clicking this button is the only path that reaches alterPassword and sends the change
    // request.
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
   * Clears all fifteen fields; the click listeners stay on the views themselves.
   */
  public static void reset(AccountAlterPassActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mCodeEdt = null;
    target.mCodeCancle = null;
    target.mGetCode = null;
    target.mCodeEdtBg = null;
    target.mCodeHint = null;
    target.mPassEdt1 = null;
    target.mLook1 = null;
    target.mPassEdtBg1 = null;
    target.mPassHint1 = null;
    target.mGoLogin = null;
    target.mLie = null;
  }
}
