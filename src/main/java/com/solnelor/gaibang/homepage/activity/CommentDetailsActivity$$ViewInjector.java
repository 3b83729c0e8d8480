/*
 * Binds each view field of a CommentDetailsActivity to the view with the matching id found in a
 * source object, and clears those fields again. inject looks up every view through the ButterKnife
 * finder and casts it into its field. For six of the views it also sets a click listener that
 * passes the tapped view to the activity's one onClick method. reset sets all eleven fields back
 * to null, so inject has to run before the activity reads them.
 */
package com.solnelor.gaibang.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;
import com.zhy.faceutils.FaceViewPager;
import com.zhy.toolsutils.view.recycleview.ZhyRecycleView;

public class CommentDetailsActivity$$ViewInjector {
    /**
     * Each lookup passes a text naming the field, and the method where one is bound, so the finder
     * can say which binding failed when a required id is not in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.solnelor.gaibang.homepage.activity.CommentDetailsActivity target, Object source) {
        // view is reused for every lookup, so the field cast and the click listener below are
        // applied to the same view object.
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // target is final so this anonymous listener can capture it; the tap is forwarded with the
        // clicked view, and onClick tells the buttons apart by view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Views that need no listener are cast straight into their fields without going through
        // view.
        target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
        view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
        target.mSeek = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_go_home, "field 'mGoHome' and method 'onClick'");
        target.mGoHome = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.mListComment = (ZhyRecycleView) finder.findRequiredView(source, R.id.m_list_comment, "field 'mListComment'");
        // The reply EditText is clickable here too, because the activity's onClick hides the emoji
        // panel when the box is tapped.
        view = finder.findRequiredView(source, R.id.m_reply_content, "field 'mReplyContent' and method 'onClick'");
        target.mReplyContent = (EditText) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_biaoqing, "field 'mBiaoqing' and method 'onClick'");
        target.mBiaoqing = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_send, "field 'mSend' and method 'onClick'");
        target.mSend = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.mParentView = (LinearLayout) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        // mFaceView and mFaceParent are read through view even though no listener is attached to
        // them.
        view = finder.findRequiredView(source, R.id.m_face_view, "field 'mFaceView'");
        target.mFaceView = (FaceViewPager) view;
        view = finder.findRequiredView(source, R.id.m_face_parent, "field 'mFaceParent'");
        target.mFaceParent = (LinearLayout) view;
    }

    /**
     * After reset every bound field is null, so any later use of these views before another inject
     * fails with a NullPointerException.
     */
    public static void reset(com.solnelor.gaibang.homepage.activity.CommentDetailsActivity target) {
        target.mTitleReturn = null;
        target.mTitleTitle = null;
        target.mSeek = null;
        target.mGoHome = null;
        target.mListComment = null;
        target.mReplyContent = null;
        target.mBiaoqing = null;
        target.mSend = null;
        target.mParentView = null;
        target.mFaceView = null;
        target.mFaceParent = null;
    }
}
