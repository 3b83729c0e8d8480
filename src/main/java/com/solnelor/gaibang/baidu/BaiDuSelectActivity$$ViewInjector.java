/*
 * Binds the views of BaiDuSelectActivity's layout into its fields and connects the return button
 * to its onClick. inject has to run before the activity touches any of these fields, and reset
 * reverses it. Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field
 * description if the id is missing from the source.
 */
package com.solnelor.gaibang.baidu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.baidu.mapapi.map.MapView;

public class BaiDuSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.baidu.BaiDuSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The anonymous listener holds the final target, so a tap on the return image calls
    // target.onClick() and ignores the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek'");
    target.mSeek = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon'");
    target.mSeekIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_map, "field 'mMap'");
    target.mMap = (MapView) view;
    view = finder.findRequiredView(source, R.id.m_ll_map, "field 'mLlMap'");
    target.mLlMap = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_listview, "field 'mListview'");
    target.mListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_biaozhi, "field 'mBiaozhi'");
    target.mBiaozhi = (ImageView) view;
  }

  /**
   * Nulls the same ten fields inject sets; after this the target must not use any of them until
   * inject runs again.
   */
  public static void reset(com.solnelor.gaibang.baidu.BaiDuSelectActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mSeek = null;
    target.mSeekIcon = null;
    target.mMap = null;
    target.mLlMap = null;
    target.mListview = null;
    target.mBiaozhi = null;
  }
}
