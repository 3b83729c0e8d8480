/*
 * Binds the recharge screen's layout views to the fields of a ChongZhiActivity and wires its
 * clickable rows and buttons to that activity's single onClick handler. inject looks up each id in
 * the given source through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it, so it must run after the layout exists and before any field is used. reset clears the
 * same fields afterwards so the activity no longer holds the views. Every lookup is required, so a
 * layout missing any of these ids makes inject fail.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class ChongZhiActivity$$ViewInjector {
  /**
   * The third argument of each findRequiredView call names the field and handler involved;
   * ButterKnife puts it in the error it raises when the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final ChongZhiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The back arrow, the Alipay row, the WeChat row and the confirm button all get a listener
    // that forwards the clicked view to target.onClick, which tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.m_balance_num, "field 'mBalanceNum'");
    target.mBalanceNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhi_Image, "field 'zhiImage'");
    target.zhiImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_zhifubao_pay, "field 'mZhifubaoPay'");
    // The radio buttons are only stored, with no listener; the activity sets their checked state
    // itself when the surrounding row is clicked.
    target.mZhifubaoPay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onClick'");
    target.zhifubao = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.wei_Image, "field 'weiImage'");
    target.weiImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_weixin_pay, "field 'mWeixinPay'");
    target.mWeixinPay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
    target.weixin = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.m_affirm_pay, "field 'mAffirmPay' and method 'onClick'");
    target.mAffirmPay = (Button) view;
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
    // The amount the user types is read from this EditText at submit time and sent with both
    // payment requests.
    view = finder.findRequiredView(source, R.id.m_gold_num, "field 'mGoldNum'");
    target.mGoldNum = (EditText) view;
  }

  /**
   * Sets exactly the fields inject assigned back to null; the click listeners stay on the views
   * themselves.
   */
  public static void reset(ChongZhiActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mBalanceNum = null;
    target.zhiImage = null;
    target.mZhifubaoPay = null;
    target.zhifubao = null;
    target.weiImage = null;
    target.mWeixinPay = null;
    target.weixin = null;
    target.mAffirmPay = null;
    target.mLie = null;
    target.mGoldNum = null;
  }
}
