/*
 * Binds the set-password screen's ten views to the activity's fields. The back arrow, the password
 * visibility icon and the submit button also get listeners that forward to the activity's onClick.
 * reset nulls all ten fields.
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

public class SetPasswordActivity$$ViewInjector {
    /**
     * Each id must be present in the source, and each cast must match the layout's view type. One
     * local is reused for every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final SetPasswordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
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
        view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
        target.mPassEdt = (EditText) view;
        // The visibility icon is stored because onClick swaps its image, and it is also a click
        // target.
        view = finder.findRequiredView(source, R.id.m_look, "field 'mLook' and method 'onClick'");
        target.mLook = (ImageView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The password field's background is kept as an untyped View, so no cast is applied.
        view = finder.findRequiredView(source, R.id.m_pass_edt_bg, "field 'mPassEdtBg'");
        target.mPassEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_pass_hint, "field 'mPassHint'");
        target.mPassHint = (TextView) view;
        // The submit button is stored so that isLogin can enable or disable it.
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
     * Clears the same ten fields that inject assigned; the listeners stay attached to their views.
     */
    public static void reset(SetPasswordActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mPassEdt = null;
        target.mLook = null;
        target.mPassEdtBg = null;
        target.mPassHint = null;
        target.mGoLogin = null;
        target.mLie = null;
    }
}
