/*
 * Binds the change-phone screen's layout views to the matching fields of a ChangePhoneActivity and
 * routes clicks on ten of those views to the activity's single onClick method. inject looks up
 * each view by id in the given source and stores it, cast to the field's type, in the target.
 * reset later clears the same 28 fields. Call inject once the layout exists in source and before
 * the activity reads any of these fields. Call reset only when the views are no longer needed,
 * because any later read of a field then gets null.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class ChangePhoneActivity$$ViewInjector {
  /**
   * Walks the layout in a fixed order and assigns each view to its field, so one missing id or
   * wrong view type stops the binding part way. Fields earlier in the order stay set and later
   * ones stay null. The reused local view holds only the most recent lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.ChangePhoneActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. Its third argument names the field
    // and method in that failure message, so a renamed layout id shows up here rather than as a
    // later null.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    // Each of the ten listeners forwards the clicked view unchanged to target.onClick, which then
    // tells the buttons apart by view id. The anonymous class captures the final target, which
    // keeps the activity reachable for as long as the view holds this listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Views that get no click listener are sometimes cast and assigned straight from the lookup,
    // without the local variable. The effect is the same either way.
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_images, "field 'mImages'");
    target.mImages = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.m_code_edts, "field 'mCodeEdts'");
    target.mCodeEdts = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.m_code_cancles, "field 'mCodeCancles' and method 'onClick'");
    target.mCodeCancles = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_get_codes, "field 'mGetCodes' and method 'onClick'");
    target.mGetCodes = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_code_edt_bgs, "field 'mCodeEdtBgs'");
    // The three edit-background fields are typed as plain View, so they need no cast and accept
    // any view class the layout puts at that id.
    target.mCodeEdtBgs = view;
    target.mCodeHints = (android.widget.TextView) finder.findRequiredView(source, R.id.m_code_hints, "field 'mCodeHints'");
    view = finder.findRequiredView(source, R.id.next_one, "field 'nextOne' and method 'onClick'");
    target.nextOne = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mOne = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.m_one, "field 'mOne'");
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    target.mPhoneEdtBg = view;
    target.mPhoneHint = (android.widget.TextView) finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
    target.mCodeCancle = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
    target.mCodeEdtBg = view;
    target.mCodeHint = (android.widget.TextView) finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
    view = finder.findRequiredView(source, R.id.next_two, "field 'nextTwo' and method 'onClick'");
    target.nextTwo = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mTwo = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.m_two, "field 'mTwo'");
    view = finder.findRequiredView(source, R.id.m_three_icon, "field 'mThreeIcon' and method 'onClick'");
    target.mThreeIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_btn_next3, "field 'mMineBtnNext3' and method 'onClick'");
    target.mMineBtnNext3 = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mThree = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.m_three, "field 'mThree'");
    view = finder.findRequiredView(source, R.id.m_bottom_text, "field 'mBottomText'");
    // A cast to a third-party HTML-rendering TextView type. The layout must declare exactly that
    // class at this id, or the cast throws a ClassCastException.
    target.mBottomText = (org.sufficientlysecure.htmltextview.HtmlTextView) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject sets, one for one. Listeners already attached stay on their
   * views, so the views can still call target.onClick if they get clicks after this.
   */
  public static void reset(com.solnelor.gaibang.my.activity.ChangePhoneActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mImages = null;
    target.mCodeEdts = null;
    target.mCodeCancles = null;
    target.mGetCodes = null;
    target.mCodeEdtBgs = null;
    target.mCodeHints = null;
    target.nextOne = null;
    target.mOne = null;
    target.mPhoneEdt = null;
    target.mCancle = null;
    target.mPhoneEdtBg = null;
    target.mPhoneHint = null;
    target.mCodeEdt = null;
    target.mCodeCancle = null;
    target.mGetCode = null;
    target.mCodeEdtBg = null;
    target.mCodeHint = null;
    target.nextTwo = null;
    target.mTwo = null;
    target.mThreeIcon = null;
    target.mMineBtnNext3 = null;
    target.mThree = null;
    target.mBottomText = null;
    target.mLie = null;
  }
}
