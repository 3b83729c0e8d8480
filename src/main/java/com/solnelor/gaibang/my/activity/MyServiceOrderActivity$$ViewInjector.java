/*
 * Looks up the six views that MyServiceOrderActivity declares by layout id, stores each in its
 * field cast to the field's type, and sends clicks on the back icon to the activity's onClick.
 * reset clears the same six fields. findRequiredView throws when an id is absent from source, so
 * inject only works once the layout holding all six ids is in place.
 */
package com.solnelor.gaibang.my.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.PagerSlidingTabStrip;

public class MyServiceOrderActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyServiceOrderActivity target, Object source)
    {
        // The back icon is looked up once, and that view serves as both the field and the click
        // target.
        View view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.onClick();
            }
        });
        target.mTitle = ((TextView)finder.findRequiredView(source, R.id.m_title, "field 'mTitle'"));
        target.mRight1 = ((TextView)finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'"));
        target.mRight = ((TextView)finder.findRequiredView(source, R.id.m_right, "field 'mRight'"));
        target.mDownloadFrg = ((PagerSlidingTabStrip)finder.findRequiredView(source, R.id.m_download_frg, "field 'mDownloadFrg'"));
        target.mDownloadVip = ((ViewPager)finder.findRequiredView(source, R.id.m_download_vip, "field 'mDownloadVip'"));
    }
    
    public static void reset(MyServiceOrderActivity target)
    {
        // Nulling every field drops the activity's references to its views.
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mDownloadFrg = null;
        target.mDownloadVip = null;
    }
}
