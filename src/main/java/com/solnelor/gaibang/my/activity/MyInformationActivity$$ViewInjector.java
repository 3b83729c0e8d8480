/*
 * Connects MyInformationActivity's view fields to the views in its layout and routes their clicks.
 * inject looks up each id in source through the ButterKnife finder, casts the view to the field's
 * type and stores it on target. Ten of the views also get a listener that passes the clicked view
 * to target.onClick, where the id picks the action. reset clears every one of those fields, so the
 * fields can only be used between a call to inject and a call to reset.
 */
package com.solnelor.gaibang.my.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

/**
 * Holds only static methods and keeps nothing between calls; all state lives on the target
 * activity.
 */
public class MyInformationActivity$$ViewInjector
{
    @SuppressWarnings("ResourceType")
    public static void inject( final ButterKnife.Finder finder, final com.solnelor.gaibang.my.activity.MyInformationActivity target, Object source ) {
        // Reused for every lookup; it only matters for views that need both a field and a
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (android.widget.ImageView) view;
        // Every listener below is the same: it forwards the view to one shared handler, so a view
        // made clickable here also needs a matching case in target.onClick's switch.
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        // Views used only for display are cast inline and get no listener, so clicks on them reach
        // no handler from this method.
        target.mTitle = ((android.widget.TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'"));
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon' and method 'onClick'");
        target.mIcon = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        target.mNames = ((android.widget.TextView) finder.findRequiredView(source, R.id.m_names, "field 'mNames'"));
        view = finder.findRequiredView(source, R.id.m_name, "field 'mName' and method 'onClick'");
        target.mName = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        target.mUsersex = ((android.widget.TextView) finder.findRequiredView(source, R.id.m_usersex, "field 'mUsersex'"));
        view = finder.findRequiredView(source, R.id.m_user_sex, "field 'mUserSex' and method 'onClick'");
        target.mUserSex = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        target.mUseridcard = ((android.widget.TextView) finder.findRequiredView(source, R.id.m_useridcard, "field 'mUseridcard'"));
        view = finder.findRequiredView(source, R.id.m_user_id_card, "field 'mUserIdCard' and method 'onClick'");
        target.mUserIdCard = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_idcard_img1, "field 'mIdcardImg1' and method 'onClick'");
        target.mIdcardImg1 = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_delect1, "field 'mDelect1' and method 'onClick'");
        target.mDelect1 = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_idcard_img2, "field 'mIdcardImg2' and method 'onClick'");
        target.mIdcardImg2 = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_delect2, "field 'mDelect2' and method 'onClick'");
        target.mDelect2 = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        // m_approve is the last clickable view; the views after it are stored without listeners.
        view = finder.findRequiredView(source, R.id.m_approve, "field 'mApprove' and method 'onClick'");
        target.mApprove = (android.widget.Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener()
                {
                    public void onClick(
                            android.view.View p0  )
                    {
                        target.onClick(p0);
                    }
                });
        // mLie is the container every request helper in the activity is given, so it must be found
        // here before any request starts.
        target.mLie = ((android.widget.ScrollView) finder.findRequiredView(source, R.id.m_lie, "field 'mLie'"));
        view = finder.findRequiredView(source, R.id.m_change_icon, "field 'mChangeIcon'");
        target.mChangeIcon = (com.zhy.toolsutils.view.CircleImageView) view;
        view = finder.findRequiredView(source, R.id.m_success, "field 'mSuccess'");
        target.mSuccess = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.m_shuoming, "field 'mShuoming'");
        target.mShuoming = (android.widget.TextView) view;
    }

    /**
     * Sets each field assigned in inject back to null so the activity no longer refers to its
     * views; the listeners set in inject stay on the views themselves. A field read after this
     * call is null.
     */
    public static void reset( com.solnelor.gaibang.my.activity.MyInformationActivity target )
    {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mIcon = null;
        target.mNames = null;
        target.mName = null;
        target.mUsersex = null;
        target.mUserSex = null;
        target.mUseridcard = null;
        target.mUserIdCard = null;
        target.mIdcardImg1 = null;
        target.mDelect1 = null;
        target.mIdcardImg2 = null;
        target.mDelect2 = null;
        target.mApprove = null;
        target.mLie = null;
        target.mChangeIcon = null;
        target.mSuccess = null;
        target.mShuoming = null;
    }
}
