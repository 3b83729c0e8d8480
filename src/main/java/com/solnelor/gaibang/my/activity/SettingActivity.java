/*
 * Settings screen: it sets the title and enables the logout button based on whether a user id is
 * stored. Taps on back, feedback, update check, cache clear, about and logout all go through one
 * onClick switch keyed on view id. The update check posts the user id and compares the returned
 * Android version string with the installed one. Logout wipes the stored user info but carries the
 * city choice across, then returns to MainActivity.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.solnelor.tools.Login;
import com.solnelor.gaibang.solnelor.tools.UIAlertView;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.UpdateBean;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.solnelor.gaibang.utils.UpdateVersionUtils;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

/**
 * 设置
 */
@AhView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_feed_back)
    LinearLayout mFeedBack;
    @InjectView(R.id.m_check_update)
    LinearLayout mCheckUpdate;
    @InjectView(R.id.m_clear_size)
    TextView mClearSize;
    @InjectView(R.id.m_seeting_clean)
    LinearLayout mSeetingClean;
    @InjectView(R.id.m_seeting_about)
    LinearLayout mSeetingAbout;
    @InjectView(R.id.m_solnelor)
    LinearLayout mSolnelor;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_exit)
    Button mExit;
    /**
     * Reused for every navigation, so it only holds the most recent Intent.
     */
    private Intent mIntent;
    /**
     * mCity and mCityId hold the city values only long enough to survive UserInfoUtils.clearAll
     * during logout.
     */
    private String mCity;
    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("设置");
        // An empty stored id leaves the logout button disabled, so the m_exit case in onClick only
        // runs while an id is stored.
        if (UserInfoUtils.getId(this).equals("")) {
            mExit.setEnabled(false);
        } else {
            mExit.setEnabled(true);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_feed_back,
            R.id.m_check_update, R.id.m_seeting_about, R.id.m_exit, R.id.m_seeting_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_feed_back:
                // Feedback opens only when Login.goLogin returns true; otherwise this case does
                // nothing more.
                if (Login.goLogin(this)) {
                    mIntent = new Intent(this, com.solnelor.gaibang.my.activity.FeedBackActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_check_update:
                upDate();
                break;
            case R.id.m_seeting_clean:
                // The left button only dismisses the dialog. The right one dismisses it, clears
                // the cache through WHelperUtil and shows a success toast, so nothing is cleared
                // unless the right button is pressed.
                final UIAlertView delDialog = new UIAlertView(this,"清除","确定要清除缓存吗","取消","确定");
                delDialog.show();
                delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                    @Override
                    public void doLeft() {
                        delDialog.dismiss();
                    }

                    @Override
                    public void doRight() {
                        delDialog.dismiss();
                        WHelperUtil.clearMenonyCache(SettingActivity.this);
                        toast("清除缓存成功");
                    }
                });
                break;
            case R.id.m_seeting_about:
                mIntent = new Intent(this, com.solnelor.gaibang.my.activity.AboutUsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_exit:
                //退出界面
                mCity = UserInfoUtils.getUserCity(this);
                mCityId = UserInfoUtils.getUserCityId(this);
                UserInfoUtils.clearAll(this);
                UserInfoUtils.setUserCity(this, mCity);
                UserInfoUtils.setUserCityId(this, mCityId);
                // The settings screen closes and a new MainActivity is started in its place.
                finish();
                toast("退出成功");
                mIntent = new Intent(this, MainActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    private void upDate() {
        // mLie is passed to the HTTP helper both when it is created and as a call argument. The
        // reply is parsed into UpdateBean before update is called.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, UpdateBean.class, mLie, false, new IUpdateUI<UpdateBean>() {
            @Override
            public void update(UpdateBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // Only string equality is tested. An installed "1.2" against a server "1.3"
                    // goes to checkVersion with the server's download URL, and so would "1.3"
                    // against "1.2". Identical strings give the up-to-date toast.
                    if (!UpdateVersionUtils.newInstance(SettingActivity.this).getVersionName().equals(allData.getData().getAndroidversion())) {
                        UpdateVersionUtils.newInstance(SettingActivity.this).checkVersion(allData.getData().getAndroidversion(), allData.getData().getAndroidurl());
                    } else {
                        toast("已是最新版本");
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://www.app-backend.example/api/index/android", W_RequestParams.myPerson("" + UserInfoUtils.getId(this)), false);
    }
}
