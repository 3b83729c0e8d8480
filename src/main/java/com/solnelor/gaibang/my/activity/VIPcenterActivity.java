/*
 * Shows the current user's membership growth. On creation it requests growth data for the stored
 * user id, then fills a growth counter, a five-step tier progress bar, a list of growth changes
 * and a summary line. getScreenDen must run before the request because the success callback reads
 * the display width. The growth from the server is stored in mGrowth and drives vipProgress. The
 * five tier labels call vipProgress with fixed sample values, so the user can preview each tier's
 * bar. A failed request switches the loading manager to its retry view.
 */
package com.solnelor.gaibang.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.MyVipBean;
import com.solnelor.gaibang.my.help.WHelperUtil;
import com.zhy.toolsutils.adapter.CommonAdapter;
import com.zhy.toolsutils.adapter.ViewHolder;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.hint.AhLog;
import com.zhy.toolsutils.view.MyListView;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_vipcenter)
public class VIPcenterActivity extends BaseActivity {

    /**
     * These are bar positions for the five tiers on a bar scaled to mProgressBarMax, and each tier
     * sits further along than the one before it.
     */
    static final int mProgressBarMax = 100;
    static final int mProgressVip1 = 10;
    static final int mProgressVip2 = 20;
    static final int mProgressVip3 = 40;
    static final int mProgressVip4 = 60;
    static final int mProgressVip5 = 80;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_vip_num)
    TextView mVipNum;
    @InjectView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @InjectView(R.id.m_vip1)
    TextView mVip1;
    @InjectView(R.id.m_vip2)
    TextView mVip2;
    @InjectView(R.id.m_vip3)
    TextView mVip3;
    @InjectView(R.id.m_max_groth)
    TextView mMaxGroth;
    @InjectView(R.id.m_vip4)
    TextView mVip4;
    @InjectView(R.id.m_vip5)
    TextView mVip5;
    @InjectView(R.id.m_mine_vip_list)
    MyListView mMineVipList;
    @InjectView(R.id.m_zong_lin)
    LinearLayout mZongLin;
    @InjectView(R.id.m_details)
    TextView mDetails;
    private List<MyVipBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private CommonAdapter<MyVipBean.DataEntity.ListEntity> mRecAdapter;
    /**
     * Holds the growth from the last successful response, and is zero until one arrives.
     */
    private double mGrowth;
    private MyVipBean mBean;
    /**
     * Filled by getScreenDen and null before then.
     */
    DisplayMetrics dm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViwe dereferences the injected views, so they must already be bound when
        // super.onCreate returns.
        initViwe();
    }


    private void getScreenDen() {
        dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void initViwe() {
        mTitle.setText("我的会员");
        // The order matters because the response callback reads dm.widthPixels.
        getScreenDen();
        getDate();
    }


    private void getDate() {
        // mZongLin is the view whose loading, retry and content states the LoadingAndRetryManager
        // switches between.
        AsyHttpClicenUtils.getNewInstance(mZongLin).asyHttpClicenUtils(this, MyVipBean.class, mZongLin, new IUpdateUI<MyVipBean>() {
            @Override
            public void update(MyVipBean allData, LoadingAndRetryManager retryManager) {
                // When the server reports failure, only its message is toasted. Only the success
                // branch switches the manager to the content view.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    List<MyVipBean.DataEntity.ListEntity> list = allData.getData().getList();
                    showData(list);
                    mGrowth = allData.getData().getGrowth();
                    // The display width less 30 pixels, kept both as a double and as an int.
                    double max = dm.widthPixels - 30;
                    int max1 = dm.widthPixels - 30;
                    double progressValue = WHelperUtil.getPingjun(max, mGrowth);
                    Log.e("123", "总值" + max1 + "::::::现在的值" + mGrowth);

                    // Caps the displayed count. With growth 1200 and a maximum of 1000, the label
                    // shows the maximum followed by "+". Otherwise the double growth prints with a
                    // decimal, e.g. 250.0.
                    if (mGrowth > allData.getData().getMax_growth()) {
                        mVipNum.setText(allData.getData().getMax_growth() + "+");
                    } else {
                        mVipNum.setText(mGrowth + "");
                    }

                    int progressInt = (int) progressValue;
                    Log.e("123", "总值" + max1 + "::::::现在的值" + progressInt);

                    // The maximum shows after a slash, next to the count in mVipNum.
                    mMaxGroth.setText("/" + allData.getData().getMax_growth());
                    // The bar position is derived from the raw growth, not from the level that
                    // getLevel reports.
                    vipProgress(mGrowth);

                    // The level comes from the response, while the credit amount comes from
                    // locally stored user info.
                    mDetails.setText("您的会员等级是 VIP" + allData.getData().getLevel() + ",信用额度为 ¥ " + UserInfoUtils.getOverDraft(VIPcenterActivity.this));
                    retryManager.showContent();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://www.shop-service.example/api/user/usergrowth", W_RequestParams.getVip(UserInfoUtils.getId
                (this)), true);
    }


    private void showData(List<MyVipBean.DataEntity.ListEntity> list) {
        // A new adapter is built on each call and bound to the list passed in.
        mRecAdapter = new CommonAdapter<MyVipBean.DataEntity.ListEntity>(this, list, R.layout
                .item_mine_vip) {
            @Override
            public void convert(ViewHolder helper, MyVipBean.DataEntity.ListEntity item, int postion) {
                helper.setText(R.id.item_vip_order_time, item.getCreated_at());
                helper.setText(R.id.item_vip_order_num, item.getMemo());
                // Type 1 entries show as a gain, with a plus and blue text. Every other type shows
                // as a loss, with a minus and grey text.
                if (item.getType() == 1) {
                    helper.setText(R.id.itme_grow_num, "+" + item.getGrowth() + "成长值");
                    helper.setTextColor(R.id.itme_grow_num, Color.parseColor("#168bf6"));
                } else {
                    helper.setText(R.id.itme_grow_num, "-" + item.getGrowth() + "成长值");
                    helper.setTextColor(R.id.itme_grow_num, Color.parseColor("#666666"));
                }
            }
        };
        mMineVipList.setAdapter(mRecAdapter);
    }


    /**
     * Chooses tier position and colour from a growth value. Tier 1 takes everything below 100,
     * including negatives; each tier starts at its threshold (100, 300, 500, 1000), and tier 5
     * takes everything from 1000 up.
     */
    private void vipProgress(double num) {
        // These logs print only the five fixed positions and do not depend on num.
        AhLog.e("pro", "vip1: " + mProgressVip1);
        AhLog.e("pro", "vip2: " + mProgressVip2);
        AhLog.e("pro", "vip3: " + mProgressVip3);
        AhLog.e("pro", "vip4: " + mProgressVip4);
        AhLog.e("pro", "vip5: " + mProgressVip5);
        // For example, growth 250 fails num < 100 but passes num < 300, so the bar moves to 20
        // with the vip2 colour.
        if (num < 100) {
            pbProgressbar.setProgress(mProgressVip1);
            pbProgressbar.setBackgroundResource(R.color.vip1);
        } else if (num < 300) {
            Log.e("123", "VIP2" + num);

            pbProgressbar.setProgress(mProgressVip2);
            pbProgressbar.setBackgroundResource(R.color.vip2);
        } else if (num < 500) {
            pbProgressbar.setProgress(mProgressVip3);
            pbProgressbar.setBackgroundResource(R.color.vip3);
        } else if (num < 1000) {

            Log.e("123", "VIP4" + num);
            pbProgressbar.setProgress(mProgressVip4);
            pbProgressbar.setBackgroundResource(R.color.vip4);
        } else {
            // Any value from 1000 up lands here, however large.
            pbProgressbar.setProgress(mProgressVip5);
            pbProgressbar.setBackgroundResource(R.color.vip5);
        }

    }

    /**
     * Bound to the return button and the five tier labels, and the injector forwards all six
     * clicks here.
     */
    @OnClick({R.id.m_title_return,
            R.id.m_vip1,
            R.id.m_vip2,
            R.id.m_vip3,
            R.id.m_vip4,
            R.id.m_vip5
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;

            case R.id.m_vip1:
                // Each sample value lies inside its tier's band: 50 is below 100, 150 is in
                // 100–300, 350 is in 300–500, 850 is in 500–1000, and 2500 is from 1000 up. So
                // tapping a label shows that tier's bar. The bar for the real growth is shown
                // again only when the next response arrives.
                vipProgress(50);
                break;
            case R.id.m_vip2:
                vipProgress(150);
                break;
            case R.id.m_vip3:
                vipProgress(350);
                break;
            case R.id.m_vip4:
                vipProgress(850);
                break;
            case R.id.m_vip5:
                vipProgress(2500);
                break;


        }


    }

}
