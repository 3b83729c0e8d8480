/*
 * Binds MessageWebActivity's views by resource id and attaches a listener to the back icon and
 * another to the right-hand text. Both listeners forward the clicked view to target.onClick(View),
 * which tells them apart by id. reset clears the same five fields that inject assigns.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class MessageWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // p0 is the view that was clicked, so the shared onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (TextView) view;
    // This is a second listener for the same handler; passing p0 sends the click to the m_right
    // branch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_webview, "field 'mWebview'");
    target.mWebview = (WebView) view;
  }

  public static void reset(MessageWebActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mWebview = null;
  }
}
