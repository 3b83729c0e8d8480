/*
 * Binds fourteen views of TiXianActivity's layout to its fields by id. It also routes clicks on
 * four of them (the return icon, the two option rows and the submit button) to the activity's
 * single onClick method. inject must run before the activity reads any of these fields, and reset
 * clears the same fields afterwards.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class TiXianActivity$$ViewInjector {
  /**
   * findRequiredView looks each id up in source and uses the quoted description in the error it
   * raises when the id is absent. A layout missing any of these ids therefore fails here instead
   * of leaving a null field. target is final so the anonymous listeners below can forward to it.
   */
  public static void inject(ButterKnife.Finder finder, final TiXianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener passes the clicked view through unchanged, so onClick can tell the four wired
    // views apart by switching on view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cast is unchecked until runtime: if the layout declares a different widget type for this
    // id, a ClassCastException is thrown here.
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_gold_num, "field 'mGoldNum'");
    target.mGoldNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_Spinner_Type, "field 'mSpinnerType'");
    target.mSpinnerType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_tixian_style, "field 'mTixianStyle' and method 'onClick'");
    target.mTixianStyle = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mRelative = (RelativeLayout) finder.findRequiredView(source, R.id.m_relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.m_Spinner_yinhang, "field 'mSpinnerYinhang'");
    target.mSpinnerYinhang = (Spinner) view;
    view = finder.findRequiredView(source, R.id.m_bank_class, "field 'mBankClass' and method 'onClick'");
    target.mBankClass = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mZhanaghao = (EditText) finder.findRequiredView(source, R.id.m_zhanaghao, "field 'mZhanaghao'");
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners attached in inject are not removed
   * here, so the views still point back to the target.
   */
  public static void reset(TiXianActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mGoldNum = null;
    target.mSpinnerType = null;
    target.leftImage = null;
    target.mTixianStyle = null;
    target.mRelative = null;
    target.mSpinnerYinhang = null;
    target.mBankClass = null;
    target.mZhanaghao = null;
    target.mLie = null;
    target.mBtn = null;
  }
}
