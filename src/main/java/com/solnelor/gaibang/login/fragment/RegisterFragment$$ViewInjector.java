/*
 * Binds the views of a RegisterFragment layout to the fragment's fields through ButterKnife and
 * sends their clicks back to it. inject looks up each view by id in the given source and casts it
 * to the field's type. For the five clickable views it also installs a listener that passes the
 * clicked view to target.onClick, which tells them apart by id. reset clears every field that
 * inject sets, so the two methods must list the same fields.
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

public class RegisterFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * and method so the error points at the binding; a widget of the wrong type fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (ImageView) view;
    // target is final so the anonymous listener can capture it; all five listeners call the same
    // onClick, which branches on the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    // mPhoneEdtBg and mCodeEdtBg are declared as plain View, so these two lookups need no cast.
    target.mPhoneEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    target.mPhoneHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
    target.mCodeCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
    target.mCodeEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
    target.mCodeHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_forget_pass, "field 'mForgetPass' and method 'onClick'");
    target.mForgetPass = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (LinearLayout) view;
  }

  /**
   * Only the field references are cleared; listeners set in inject stay on the views themselves.
   */
  public static void reset(RegisterFragment target) {
    target.mPhoneEdt = null;
    target.mCancle = null;
    target.mPhoneEdtBg = null;
    target.mPhoneHint = null;
    target.mCodeEdt = null;
    target.mCodeCancle = null;
    target.mGetCode = null;
    target.mCodeEdtBg = null;
    target.mCodeHint = null;
    target.mForgetPass = null;
    target.mGoLogin = null;
    target.mParent = null;
  }
}
