/*
 * Binds each view of AboutUsActivity's layout to the activity's matching field by id, and wires
 * the back arrow to the activity's no-argument onClick. Every lookup is a required one that fails
 * with its description string when the id is absent, so the layout must already contain all
 * thirteen ids when inject runs. reset later clears the same fields, so the activity stops holding
 * the views.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class AboutUsActivity$$ViewInjector {
  /**
   * The finder searches the source object, so the target's views must already be reachable from
   * it. Each view is cast to the field's declared type, so a layout element of a different type
   * fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener ignores the clicked view and calls target.onClick(), which only calls finish on
    // the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_banben, "field 'mBanben'");
    target.mBanben = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_weixin, "field 'mWeixin'");
    target.mWeixin = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_weixin, "field 'mSeetingWeixin'");
    target.mSeetingWeixin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_yihe_email, "field 'mYiheEmail'");
    target.mYiheEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_email, "field 'mSeetingEmail'");
    target.mSeetingEmail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_yihe_phone, "field 'mYihePhone'");
    target.mYihePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_advice, "field 'mSeetingAdvice'");
    target.mSeetingAdvice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_ipc, "field 'mIpc'");
    target.mIpc = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns. The click listener set in inject stays on the
   * view itself.
   */
  public static void reset(AboutUsActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mBanben = null;
    target.mWeixin = null;
    target.mSeetingWeixin = null;
    target.mYiheEmail = null;
    target.mSeetingEmail = null;
    target.mYihePhone = null;
    target.mSeetingAdvice = null;
    target.mLie = null;
    target.mIpc = null;
  }
}
