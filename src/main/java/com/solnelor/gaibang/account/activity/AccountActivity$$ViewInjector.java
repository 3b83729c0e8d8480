/*
 * Connects the account screen's layout views to AccountActivity fields and sends their clicks to
 * one handler. inject finds each view by resource id in the given source through ButterKnife's
 * Finder. It casts the view to the field's declared type and stores it. Seven of the views also
 * get a listener that passes the clicked view to target.onClick, which then switches on the view
 * id. reset sets every field back to null, and they stay null until inject runs again.
 */
package com.solnelor.gaibang.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.CircleImageView;

public class AccountActivity$$ViewInjector {
  /**
   * findRequiredView throws when no view with that id exists in source. The description string
   * names the field, and the method where there is one, so that error points to the binding that
   * failed.
   */
  public static void inject(ButterKnife.Finder finder, final AccountActivity target, Object source) {
    View view;
    // The title back arrow is stored and also wired to onClick, where its id finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // target is final so each anonymous listener can capture it. A listener keeps a reference to
    // the activity for as long as the view holds that listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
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
    // This id is cast to CircleImageView, so the layout must declare that widget type here or the
    // cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.m_jinbi_icon1, "field 'mJinbiIcon1'");
    target.mJinbiIcon1 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.m_jinbi_name1, "field 'mJinbiName1'");
    target.mJinbiName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_autherized_success, "field 'mMineAutherizedSuccess'");
    target.mMineAutherizedSuccess = (Button) view;
    view = finder.findRequiredView(source, R.id.m_jinbi_num, "field 'mJinbiNum'");
    target.mJinbiNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_balance_num, "field 'mBalanceNum'");
    target.mBalanceNum = (RelativeLayout) view;
    // mView is stored as a plain View with no cast, so any widget type at this id binds without
    // error.
    view = finder.findRequiredView(source, R.id.m_view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.m_jinbi_icon, "field 'mJinbiIcon'");
    target.mJinbiIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_jinbi_name, "field 'mJinbiName'");
    target.mJinbiName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_jinbi_icon2, "field 'mJinbiIcon2'");
    target.mJinbiIcon2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_yue, "field 'mYue'");
    target.mYue = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_gold_tixian, "field 'mGoldTixian'");
    target.mGoldTixian = (RelativeLayout) view;
    // The password, withdraw, recharge and bill rows are LinearLayouts bound as whole clickable
    // areas. Each uses the same forwarding listener, so the handler tells them apart only by view
    // id.
    view = finder.findRequiredView(source, R.id.m_pass, "field 'mPass' and method 'onClick'");
    target.mPass = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tixian, "field 'mTixian' and method 'onClick'");
    target.mTixian = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_chongzhi, "field 'mChongzhi' and method 'onClick'");
    target.mChongzhi = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_zhangdan, "field 'mZhangdan' and method 'onClick'");
    target.mZhangdan = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The transfer and receive buttons forward to the same handler, which opens the payment and
    // collection screens.
    view = finder.findRequiredView(source, R.id.m_transfer, "field 'mTransfer' and method 'onClick'");
    target.mTransfer = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_getther, "field 'mGetther' and method 'onClick'");
    target.mGetther = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mLie gets no listener. The activity hands it to the HTTP helper as the view that helper
    // manages during the load.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    // mPassText has no listener; the activity rewrites its label after each load to read either
    // set password or change password.
    view = finder.findRequiredView(source, R.id.m_pass_text, "field 'mPassText'");
    target.mPassText = (TextView) view;
  }

  /**
   * Fields are nulled in the same order inject assigned them. The listeners stay attached to the
   * views themselves, because only the field references are cleared.
   */
  public static void reset(AccountActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mJinbiIcon1 = null;
    target.mJinbiName1 = null;
    target.mMineAutherizedSuccess = null;
    target.mJinbiNum = null;
    target.mBalanceNum = null;
    target.mView = null;
    target.mJinbiIcon = null;
    target.mJinbiName = null;
    target.mJinbiIcon2 = null;
    target.mYue = null;
    target.mGoldTixian = null;
    target.mPass = null;
    target.mTixian = null;
    target.mChongzhi = null;
    target.mZhangdan = null;
    target.mTransfer = null;
    target.mGetther = null;
    target.mLie = null;
    target.mPassText = null;
  }
}
