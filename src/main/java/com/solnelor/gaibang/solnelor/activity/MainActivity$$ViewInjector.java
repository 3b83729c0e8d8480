/*
 * Binds MainActivity's view fields and click handling to the views found in a layout source.
 * inject looks up each id through the Finder, casts the result to the field's declared type and
 * stores it on the target. For ids that also carry a click binding, it attaches a listener that
 * forwards to target.onClick, so every button shares one dispatch method that switches on the view
 * id. Some ids get only a field and some only a listener. reset nulls exactly the fields inject
 * set, so the target holds no view references afterwards.
 */
package com.solnelor.gaibang.solnelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.CircleImageView;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

public class MainActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a text naming the field and/or method being bound, which
   * ButterKnife puts into the exception it throws when the id is missing from source. Every lookup
   * here must therefore succeed for inject to finish; a failure stops partway, and the fields
   * assigned before it stay set.
   */
  public static void inject(final ButterKnife.Finder finder, final com.solnelor.gaibang.solnelor.activity.MainActivity target, Object source) {
    // Reused by every lookup that needs both a field and a listener; lookups that only fill a
    // field cast the found view directly instead.
    View view;
    view = finder.findRequiredView(source, R.id.m_my, "field 'mMy' and method 'onClick'");
    target.mMy = (CircleImageView) view;
    // The anonymous listener captures the final target, so a click always calls that same
    // activity's onClick with the clicked view p0, and onClick picks its branch from p0's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Field-only binding: no listener is attached here, so clicks on this view never reach onClick
    // through this class.
    target.mCity = (TextView) finder.findRequiredView(source, R.id.m_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.m_city_select, "field 'mCitySelect' and method 'onClick'");
    target.mCitySelect = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_other, "field 'mOther' and method 'onClick'");
    target.mOther = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.m_tabs, "field 'mTabs'");
    // Goes through view although no listener follows; the effect is the same as the direct casts
    // used for the other field-only ids.
    view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_pop_view, "field 'mPopView' and method 'onClick'");
    target.mPopView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Field-only binding as well; MainActivity later hands this view to the update request helper.
    target.mLie = (LinearLayout) finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    view = finder.findRequiredView(source, R.id.m_banghui, "field 'mBangHuiClick' and method 'onClick'");
    target.mBangHuiClick = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_more, "field 'mMore' and method 'onClick'");
    target.mMore = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mNewMessage = (ImageView) finder.findRequiredView(source, R.id.m_new_message, "field 'mNewMessage'");
    view = finder.findRequiredView(source, R.id.m_zhanghu_click, "field 'mZhanghuClick' and method 'onClick'");
    target.mZhanghuClick = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mButtomView = (LinearLayout) finder.findRequiredView(source, R.id.m_buttom_view, "field 'mButtomView'");
    view = finder.findRequiredView(source, R.id.m_more_close, "field 'mMoreClose' and method 'onClick'");
    target.mMoreClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mButtomClose = (RelativeLayout) finder.findRequiredView(source, R.id.m_buttom_close, "field 'mButtomClose'");
    view = finder.findRequiredView(source, R.id.m_buttom, "field 'mButtom'");
    target.mButtom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_account, "field 'mAccount'");
    target.mAccount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.get_imgs, "field 'getImgs'");
    target.getImgs = (RelativeLayout) view;
    // The last three ids are bound for clicks only: no field keeps them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.m_page_info, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_page_demand, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_page_server, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the nineteen fields that inject assigned, in the same order. It does not remove the
   * click listeners set on the views, which still point at the target.
   */
  public static void reset(com.solnelor.gaibang.solnelor.activity.MainActivity target) {
    target.mMy = null;
    target.mCity = null;
    target.mCitySelect = null;
    target.mOther = null;
    target.mSeek = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mPopView = null;
    target.mLie = null;
    target.mBangHuiClick = null;
    target.mMore = null;
    target.mNewMessage = null;
    target.mZhanghuClick = null;
    target.mButtomView = null;
    target.mMoreClose = null;
    target.mButtomClose = null;
    target.mButtom = null;
    target.mAccount = null;
    target.getImgs = null;
  }
}
