/*
 * Connects a GetOutActivity to its layout. inject finds eight views by id in source, casts each
 * and stores it on target, and gives mTitleReturn, mBtn1 and mBtn a click listener that forwards
 * the clicked view to target.onClick. reset sets the same eight fields back to null.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class GetOutActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so all eight ids
   * must be in the layout that source holds.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.GetOutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // mRight1 and mRight are bound but get no listener, so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_sum_gold, "field 'mSumGold'");
    target.mSumGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_pay_style, "field 'mPayStyle'");
    target.mPayStyle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_btn1, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.solnelor.gaibang.homepage.activity.GetOutActivity target) {
    // Only the fields are cleared; the three click listeners stay on their views.
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mSumGold = null;
    target.mPayStyle = null;
    target.mBtn1 = null;
    target.mBtn = null;
  }
}
