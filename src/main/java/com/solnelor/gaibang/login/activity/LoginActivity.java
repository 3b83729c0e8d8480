/*
 * Hosts the register and login pages in a ViewPager linked to a tag strip. An optional "index"
 * string extra picks the starting page. The login and register tabs switch pages by position, so
 * their numbers must match the order of the fragment list. The back arrow also decides where to go
 * using "index": without it, MainActivity is opened at index "0" before this screen closes.
 * onCreate stores the instance in a static field.
 */
package com.solnelor.gaibang.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.login.fragment.LoginFragment;
import com.solnelor.gaibang.login.fragment.RegisterFragment;
import com.zhy.toolsutils.adapter.ViewPagerAdapter;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.ZhyTagView;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    /**
     * Set to each new instance at the end of onCreate, so it always points to the most recently
     * created screen.
     */
    public static LoginActivity mLoginRegister;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_tag)
    ZhyTagView mTag;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    private ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the static is assigned, so the pager is already set up once other
        // code can reach this instance.
        initView();
        mLoginRegister = this;
    }

    /**
     * Page order depends on this list: position 0 is register and position 1 is login.
     */
    private List<Fragment> mFragList = new ArrayList<>();

    private void initView() {
        int position = 0;
        // The extra is parsed as an int, so it must be a numeric string; anything else throws
        // NumberFormatException. For example, "1" opens the login page and no extra opens the
        // register page.
        if (getIntent().getStringExtra("index") != null) {
            position = Integer.parseInt(getIntent().getStringExtra("index"));
        }
        // Register is added first and login second, which the hard-coded positions in onClick rely
        // on.
        mFragList.add(new RegisterFragment());
        mFragList.add(new LoginFragment());
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragList);
        mViewpager.setAdapter(mAdapter);
        // Passes the pager and the starting position to the tag strip, which selects that page.
        mTag.setViewPager(mViewpager, position);
    }

    @OnClick({R.id.m_title_return, R.id.m_login, R.id.m_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finishLogin();
                break;
            case R.id.m_login:
                // Position 1 is LoginFragment because of the order in initView.
                mTag.setViewPagerItem(1);
                break;
            case R.id.m_register:
                mTag.setViewPagerItem(0);
                break;
        }
    }

    /**
     * Opens MainActivity with index "0" only when this screen was started without an "index"
     * extra. Either way the screen then finishes.
     */
    private void finishLogin() {
        if (getIntent().getStringExtra("index") == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", "0");
            startActivity(intent);
        }
        finish();
    }
}
