/*
 * Binds every view field of CheagePhoneActivity from a source object through ButterKnife.Finder,
 * and sends clicks on seven of those views to the activity's single onClick method. inject looks
 * up each id with findRequiredView, casts the result to the field's declared type and stores it on
 * the target. reset sets every one of those fields back to null. inject must run before the
 * activity reads any of these fields. After reset, any access to them yields null until inject
 * runs again.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CheagePhoneActivity$$ViewInjector {
  /**
   * Because target is final, each anonymous listener below can capture it. Every listener then
   * calls the same target.onClick, passing the clicked view.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.CheagePhoneActivity target, Object source) {
    // A scratch reference reused for each lookup, so a view can be both cast into its field and
    // given a listener without a second lookup.
    View view;
    // The description string names both the field and the bound method. It only labels the lookup
    // if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener forwards the clicked view unchanged, because onClick tells the buttons apart
    // only by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click binding are cast and assigned in a single expression, with no scratch
    // variable.
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_images, "field 'mImages'");
    target.mImages = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
    target.mPassEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.next_one, "field 'nextOne' and method 'onClick'");
    target.nextOne = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mOne = (LinearLayout) finder.findRequiredView(source, R.id.m_one, "field 'mOne'");
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    // No cast here, because mPhoneEdtBg and mCodeEdtBg are declared as plain View.
    target.mPhoneEdtBg = view;
    target.mPhoneHint = (TextView) finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
    target.mCodeCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
    target.mCodeEdtBg = view;
    target.mCodeHint = (TextView) finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
    view = finder.findRequiredView(source, R.id.next_two, "field 'nextTwo' and method 'onClick'");
    target.nextTwo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTwo = (LinearLayout) finder.findRequiredView(source, R.id.m_two, "field 'mTwo'");
    view = finder.findRequiredView(source, R.id.m_three_icon, "field 'mThreeIcon'");
    target.mThreeIcon = (ImageView) view;
    // Like next_one and next_two, this button feeds the same onClick. In the activity's switch it
    // simply finishes the screen.
    view = finder.findRequiredView(source, R.id.m_mine_btn_next3, "field 'mMineBtnNext3' and method 'onClick'");
    target.mMineBtnNext3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mThree = (RelativeLayout) finder.findRequiredView(source, R.id.m_three, "field 'mThree'");
    view = finder.findRequiredView(source, R.id.m_bottom_text, "field 'mBottomText'");
    // The layout element must really be an HtmlTextView, or this cast throws ClassCastException
    // when the screen is bound.
    target.mBottomText = (HtmlTextView) view;
    // mLie is also handed to the HTTP helpers in the activity, so it has to be bound along with
    // the rest.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject sets, in the same order. Click listeners stay attached
   * to the views themselves, since only the field references are dropped.
   */
  public static void reset(com.solnelor.gaibang.my.activity.CheagePhoneActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mImages = null;
    target.mPassEdt = null;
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
