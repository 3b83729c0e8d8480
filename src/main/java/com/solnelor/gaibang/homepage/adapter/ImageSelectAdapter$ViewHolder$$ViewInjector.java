/*
 * Binds the five views of one image-cell layout to an ImageSelectAdapter.ViewHolder. inject looks
 * up each view by id through the finder and casts it into the matching holder field. reset nulls
 * all five fields again. The holder's constructor calls inject once for each inflated cell.
 */
package com.solnelor.gaibang.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class ImageSelectAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated cell view. mTopView stays a plain View, while the other four are cast
   * to the types their fields declare.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.adapter.ImageSelectAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_top_view, "field 'mTopView'");
    target.mTopView = view;
    view = finder.findRequiredView(source, R.id.m_iamge, "field 'mIamge'");
    target.mIamge = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_iamge_close, "field 'mIamgeClose'");
    target.mIamgeClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_image_parent, "field 'mImageParent'");
    target.mImageParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_iamge_add, "field 'mIamgeAdd'");
    target.mIamgeAdd = (ImageView) view;
  }

  public static void reset(com.solnelor.gaibang.homepage.adapter.ImageSelectAdapter.ViewHolder target) {
    target.mTopView = null;
    target.mIamge = null;
    target.mIamgeClose = null;
    target.mImageParent = null;
    target.mIamgeAdd = null;
  }
}
