/*
 * Binds SelectCityActivity's views from a source through ButterKnife.Finder. inject looks up each
 * required view by id, casts it into the matching activity field and wires the return button's
 * clicks to target.onClick(). reset nulls the same five fields so the activity stops holding them.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.MyLetterListView;

public class SelectCityActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.SelectCityActivity target, Object source) {
        View view ;
        // The description string is passed so that a failed lookup can report which field and
        // method needed the view.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick();

                    }
                });
        target.mCityList = (ListView) finder.findRequiredView(source, R.id.m_city_list, "field 'mCityList'");
        view = finder.findRequiredView(source, R.id.m_letter_list, "field 'mLetterList'");
        target.mLetterList = (MyLetterListView) view;
        view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        target.mParentView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.m_hint, "field 'mHint'");
        target.mHint = (TextView) view;
    }

    /**
     * Clears exactly the fields inject assigned; mCurrentCity and the other header views are not
     * bound here.
     */
    public static void reset(com.solnelor.gaibang.homepage.activity.SelectCityActivity target) {
        target.mTitleReturn = null;
        target.mCityList = null;
        target.mLetterList = null;
        target.mParentView = null;
        target.mHint = null;
    }
}
