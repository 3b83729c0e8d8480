/*
 * Binds MyBillActivity's title bar, list and refresh layout to its fields. The back button is
 * wired to the activity's no-argument onClick, so the clicked view is not passed on, and reset
 * nulls the same six fields.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.gaibang.R;

// Generated code from Butter Knife. Do not modify!
public class MyBillActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.MyBillActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
		target.mTitleReturn = (ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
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
		view = finder.findRequiredView(source, R.id.m_bill_list, "field 'mBillList'");
		target.mBillList = (ListView) view;
		view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
		// The refresh layout is bound like the others. The activity later attaches its header
		// holder and delegate to this view, so the layout must contain it.
		target.mRefresh = (BGARefreshLayout) view;
	}

	public static void reset(com.solnelor.gaibang.my.activity.MyBillActivity target) {
		target.mTitleReturn = null;
		target.mTitle = null;
		target.mRight1 = null;
		target.mRight = null;
		target.mBillList = null;
		target.mRefresh = null;
	}
}
