/*
 * Binds the code-login screen's views to the activity's fields and routes their clicks. Each id is
 * looked up in the source as a required view, cast to the field's type and stored. Five of the
 * views also get a click listener that forwards to the activity's single onClick. inject has to
 * run before any field is read, and reset nulls the same fifteen fields so the activity stops
 * holding its views.
 */
package com.solnelor.gaibang.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.gaibang.R;

public class CodeLoginActivity$$ViewInjector {
    /**
     * Binds in layout order and reuses one local for every lookup. The quoted text names the field
     * and method it is meant for, and appears in ButterKnife's error when that id is missing from
     * the source.
     */
    public static void inject(ButterKnife.Finder finder, final CodeLoginActivity target, Object source) {
        View view;
        // The back arrow is both stored and made clickable, which is why its description names a
        // field and a method.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // The anonymous listener only passes the clicked view along. CodeLoginActivity.onClick
        // then chooses the action from the view's id, so one method serves all five buttons.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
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
        view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
        target.mPhoneEdt = (EditText) view;
        // The phone field's clear icon, bound and made clickable in the same way as the back
        // arrow.
        view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
        target.mCancle = (ImageView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
        // The phone field's background is kept as a plain View, so no cast is made and any view
        // type with this id is accepted.
        target.mPhoneEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
        target.mPhoneHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
        target.mCodeEdt = (EditText) view;
        // The code field's clear icon, wired through the same shared onClick.
        view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
        target.mCodeCancle = (ImageView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The get-code button, stored as a Button so the helper that requests a code can be handed
        // it.
        view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
        target.mCodeEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
        target.mCodeHint = (TextView) view;
        // The submit button is stored so that isLogin can enable or disable it, and is also
        // clickable.
        view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
        target.mLie = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject set, including the clickable ones. The listeners themselves
     * stay attached to their views.
     */
    public static void reset(CodeLoginActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mPhoneEdt = null;
        target.mCancle = null;
        target.mPhoneEdtBg = null;
        target.mPhoneHint = null;
        target.mCodeEdt = null;
        target.mCodeCancle = null;
        target.mGetCode = null;
        target.mCodeEdtBg = null;
        target.mCodeHint = null;
        target.mGoLogin = null;
        target.mLie = null;
    }
}
