/*
 * Binds MyAccountActivity's layout views to its fields and sends clicks on seven of them to the
 * activity's single onClick(View) handler. inject fills the fields from source, and reset clears
 * the same seventeen fields. The two methods must cover the same set, so a field added to one also
 * has to be added to the other.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

// Generated code from Butter Knife. Do not modify!
public class MyAccountActivity$$ViewInjector {
	/**
	 * Each id is looked up in source, cast to the field's declared type and stored on target.
	 * findRequiredView fails with the given description if the id is missing, and the cast fails
	 * if the layout uses a different widget class. One local view is reused for every lookup, so
	 * each listener is attached right after its own lookup, before view is reassigned.
	 */
	public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.MyAccountActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
		target.mTitleReturn = (ImageView) view;
		// Every anonymous listener passes the clicked view on unchanged, so onClick can switch on
		// its id. The seven ids wired this way match the @OnClick list in the activity.
		view.setOnClickListener(new View.OnClickListener() {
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
		view = finder.findRequiredView(source, R.id.m_username, "field 'mUsername'");
		target.mUsername = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_user_name, "field 'mUserName' and method 'onClick'");
		target.mUserName = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_account_pass, "field 'mAccountPass'");
		target.mAccountPass = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_account_safety, "field 'mAccountSafety' and method 'onClick'");
		target.mAccountSafety = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_account_getphone, "field 'mAccountGetphone'");
		target.mAccountGetphone = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_account_phone, "field 'mAccountPhone' and method 'onClick'");
		target.mAccountPhone = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_account_getweichat, "field 'mAccountGetweichat'");
		target.mAccountGetweichat = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_account_weichat, "field 'mAccountWeichat' and method 'onClick'");
		target.mAccountWeichat = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_account_getqq, "field 'mAccountGetqq'");
		target.mAccountGetqq = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_account_qq, "field 'mAccountQq' and method 'onClick'");
		target.mAccountQq = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_account_getweibo, "field 'mAccountGetweibo'");
		target.mAccountGetweibo = (TextView) view;
		view = finder.findRequiredView(source, R.id.m_account_weibo, "field 'mAccountWeibo' and method 'onClick'");
		target.mAccountWeibo = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// mLie is only bound and gets no click listener; the activity passes it to its HTTP helper
		// as the view for the account request.
		view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
		target.mLie = (LinearLayout) view;
	}

	/**
	 * Nulls every field that inject set, including those with listeners, so the activity no longer
	 * refers to the views. The listeners themselves are not removed from the views.
	 */
	public static void reset(com.solnelor.gaibang.my.activity.MyAccountActivity target) {
		target.mTitleReturn = null;
		target.mTitle = null;
		target.mRight1 = null;
		target.mRight = null;
		target.mUsername = null;
		target.mUserName = null;
		target.mAccountPass = null;
		target.mAccountSafety = null;
		target.mAccountGetphone = null;
		target.mAccountPhone = null;
		target.mAccountGetweichat = null;
		target.mAccountWeichat = null;
		target.mAccountGetqq = null;
		target.mAccountQq = null;
		target.mAccountGetweibo = null;
		target.mAccountWeibo = null;
		target.mLie = null;
	}
}
