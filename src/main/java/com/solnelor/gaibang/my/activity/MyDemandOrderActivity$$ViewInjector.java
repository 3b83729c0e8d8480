/*
 * Binds the demand-order screen's views into a MyDemandOrderActivity and releases them again.
 * inject finds each view by id through the finder, casts it to the type of its field and stores
 * it. One of these is the tab strip, which is bound together with its pager. A tap on the return
 * button calls the activity's no-argument onClick. reset nulls the same six fields. Each
 * description string names the field for the finder's error if the id is absent.
 */
package com.solnelor.gaibang.my.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

public class MyDemandOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.MyDemandOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The clicked view is ignored. The tap only triggers target.onClick().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // The tab strip and the pager are bound as separate views. The activity links them to each
    // other later.
    view = finder.findRequiredView(source, R.id.m_download_frg, "field 'mDownloadFrg'");
    target.mDownloadFrg = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.m_download_vip, "field 'mDownloadVip'");
    target.mDownloadVip = (ViewPager) view;
  }

  /**
   * Clears all six references that inject set. The return button's listener stays attached.
   */
  public static void reset(com.solnelor.gaibang.my.activity.MyDemandOrderActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mDownloadFrg = null;
    target.mDownloadVip = null;
  }
}
