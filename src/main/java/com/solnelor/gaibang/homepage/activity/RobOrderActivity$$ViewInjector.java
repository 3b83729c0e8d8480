/*
 * Binds the views of RobOrderActivity's layout to the activity's fields and sends clicks from five
 * of them to the activity's single onClick handler. inject looks up each id through the
 * ButterKnife Finder on source and casts the view to the field's type. For the return, phone,
 * minus, plus and pay views it also attaches a listener that passes the clicked view on. reset
 * nulls the same fields, so inject must run before the activity reads any of them.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.toolsutils.view.CircleImageView;

public class RobOrderActivity$$ViewInjector {
    /**
     * findRequiredView throws when source has no view with the id; the quoted text names the field
     * and method that depend on it. A view of the wrong type fails at the cast that follows
     * instead. The one local view is reused for every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final RobOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // The listener captures the final target, so a click after reset still reaches
        // target.onClick. The handler tells the buttons apart only by view id, so each id here
        // must have a case in its switch.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
        target.mTitleTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_user_image, "field 'mUserImage'");
        target.mUserImage = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_comment, "field 'mComment'");
        target.mComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_time, "field 'mTime'");
        target.mTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_content, "field 'mContent'");
        target.mContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_type, "field 'mType'");
        target.mType = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
        target.mPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_total_num, "field 'mTotalNum'");
        target.mTotalNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone' and method 'onClick'");
        target.mPhone = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_image_jian, "field 'mImageJian'");
        target.mImageJian = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_jian_num, "field 'mJianNum' and method 'onClick'");
        target.mJianNum = (RelativeLayout) view;
        // Both count buttons forward here. The activity disables them at the count limits, and a
        // disabled view receives no clicks, so they are not called at a limit.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_null_view1, "field 'mNullView1'");
        // mNullView1 is typed as a plain View, so no cast is made and any view type at this id is
        // accepted.
        target.mNullView1 = view;
        view = finder.findRequiredView(source, R.id.m_num, "field 'mNum'");
        target.mNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_image_jia, "field 'mImageJia'");
        target.mImageJia = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_jia_num, "field 'mJiaNum' and method 'onClick'");
        target.mJiaNum = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_earnings, "field 'mEarnings'");
        target.mEarnings = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_margin, "field 'mMargin'");
        target.mMargin = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_pay, "field 'mPay' and method 'onClick'");
        target.mPay = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // mParentView and mSs are later passed to the HTTP helper as the views its requests are
        // shown against, so they must be bound before those requests start.
        view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        target.mParentView = (AutoLinearLayout) view;
        view = finder.findRequiredView(source, R.id.m_ss, "field 'mSs'");
        target.mSs = (RelativeLayout) view;
    }

    /**
     * Sets to null all 23 fields that inject fills. The click listeners stay attached to the views
     * and still hold the target.
     */
    public static void reset(RobOrderActivity target) {
        target.mTitleReturn = null;
        target.mTitleTitle = null;
        target.mUserImage = null;
        target.mName = null;
        target.mComment = null;
        target.mTime = null;
        target.mTitle = null;
        target.mContent = null;
        target.mType = null;
        target.mPrice = null;
        target.mTotalNum = null;
        target.mPhone = null;
        target.mImageJian = null;
        target.mJianNum = null;
        target.mNullView1 = null;
        target.mNum = null;
        target.mImageJia = null;
        target.mJiaNum = null;
        target.mEarnings = null;
        target.mMargin = null;
        target.mPay = null;
        target.mParentView = null;
        target.mSs = null;
    }
}
