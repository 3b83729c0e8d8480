/*
 * Binds the views of a SeekActivity layout to the activity's package-private fields and sends its
 * clickable views to the activity's single click handler. inject looks up each id through the
 * supplied finder, casts the result to the field's declared type and stores it, then attaches a
 * listener to the six clickable views. reset later sets the same thirteen fields back to null, so
 * inject must run before the activity touches any of them.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.view.ZhyClickTapView;
import com.zhy.toolsutils.view.singletagview.SingleTagView;

public class SeekActivity$$ViewInjector {
    /**
     * The finder searches source for each id; findRequiredView fails when an id is absent, and the
     * quoted description names the field and method in that error. A cast throws if the layout's
     * view type differs from the field type.
     */
    public static void inject(ButterKnife.Finder finder, final SeekActivity target, Object source) {
        // Reused for views that need both a field and a click listener, so the same lookup serves
        // both steps.
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // Forwards the clicked view to SeekActivity.onClick, which dispatches on the view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit box only needs a field; its text is read when the search button is clicked.
        target.mEditSeek = (EditText) finder.findRequiredView(source, R.id.m_edit_seek, "field 'mEditSeek'");
        view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon'");
        target.mSeekIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
        target.mSeek = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_info, "field 'mInfo' and method 'onClick'");
        target.mInfo = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_server, "field 'mServer' and method 'onClick'");
        target.mServer = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.demand, "field 'demand' and method 'onClick'");
        target.demand = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field only; onClick moves this tap indicator to position 0, 1 or 2 when the category
        // changes.
        target.mZhyTap = (ZhyClickTapView) finder.findRequiredView(source, R.id.m_zhy_tap, "field 'mZhyTap'");
        view = finder.findRequiredView(source, R.id.m_history_grid, "field 'mHistoryGrid'");
        target.mHistoryGrid = (SingleTagView) view;
        // The clear-history area is clickable, and its click makes the activity send the clear
        // request.
        view = finder.findRequiredView(source, R.id.m_cancel_history, "field 'mCancelHistory' and method 'onClick'");
        target.mCancelHistory = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mParent = (LinearLayout) finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
        view = finder.findRequiredView(source, R.id.m_null_image, "field 'mNullImage'");
        target.mNullImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        target.mParentView = (LinearLayout) view;
    }

    /**
     * Drops all references set by inject so the views are not held after the activity is torn
     * down. It should mirror inject field for field.
     */
    public static void reset(SeekActivity target) {
        target.mTitleReturn = null;
        target.mEditSeek = null;
        target.mSeekIcon = null;
        target.mSeek = null;
        target.mInfo = null;
        target.mServer = null;
        target.demand = null;
        target.mZhyTap = null;
        target.mHistoryGrid = null;
        target.mCancelHistory = null;
        target.mParent = null;
        target.mNullImage = null;
        target.mParentView = null;
    }
}
