/*
 * Shows one demand item passed in the launching Intent, lets the user pick how many units to take,
 * prices that count and submits it with a payment password. onCreate first requests the user's
 * discount, then fills the views from the item and requests the account balance into mMyPrice. A
 * TextWatcher on mNum is the one place that recomputes totals: the plus and minus buttons and the
 * discount reply all change mNum's text, and the watcher updates button states, earnings, margin
 * and mTotalPrice. The pay button compares mTotalPrice with mMyPrice and then either offers a
 * recharge screen or opens a password dialog whose entry posts the order.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.tools.MyRemainingSumUtils;
import com.zhy.toolsutils.utils.dialog.PayDialog;
import com.solnelor.gaibang.homepage.bean.DemandDetailsBean;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.bean.GetDiccouBean;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.BaseBean;
import com.zhy.toolsutils.utils.tool.MathUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.utils.tool.TextUtils;
import com.zhy.toolsutils.view.CircleImageView;

@AhView(R.layout.activity_rob_order)
public class RobOrderActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_user_image)
    CircleImageView mUserImage;
    @InjectView(R.id.m_name)
    TextView mName;
    @InjectView(R.id.m_comment)
    TextView mComment;
    @InjectView(R.id.m_time)
    TextView mTime;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_content)
    TextView mContent;
    @InjectView(R.id.m_type)
    TextView mType;
    @InjectView(R.id.m_price)
    TextView mPrice;
    @InjectView(R.id.m_total_num)
    TextView mTotalNum;
    @InjectView(R.id.m_phone)
    RelativeLayout mPhone;
    @InjectView(R.id.m_image_jian)
    ImageView mImageJian;
    @InjectView(R.id.m_jian_num)
    RelativeLayout mJianNum;
    @InjectView(R.id.m_null_view1)
    View mNullView1;
    @InjectView(R.id.m_num)
    TextView mNum;
    @InjectView(R.id.m_image_jia)
    ImageView mImageJia;
    @InjectView(R.id.m_jia_num)
    RelativeLayout mJiaNum;
    @InjectView(R.id.m_earnings)
    TextView mEarnings;
    @InjectView(R.id.m_margin)
    TextView mMargin;
    @InjectView(R.id.m_pay)
    TextView mPay;
    @InjectView(R.id.m_parent_view)
    AutoLinearLayout mParentView;
    @InjectView(R.id.m_ss)
    RelativeLayout mSs;


    /**
     * Set from the "bean" extra in initView. Every later step reads the item's amount, price,
     * income, id and mobile from it, so a launch without that extra fails with a
     * NullPointerException in initData.
     */
    DemandDetailsBean.DataEntity.InfoEntity mInfo;
    /**
     * Balance reported by MyRemainingSumUtils. It stays 0.00 until that callback runs, so before
     * then any positive total counts as more than the balance.
     */
    private double mMyPrice = 0.00;
    /**
     * Assigned only by afterTextChanged, which also runs for the starting count once the discount
     * reply is in.
     */
    private double mTotalPrice=0.00;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the views are filled. The reply stores the discount and recomputes the
        // totals for the count shown; totals read the stored value on each count change.
        getDiscount();
        initView();


    }

    private void initView() {
        mInfo = (DemandDetailsBean.DataEntity.InfoEntity) getIntent().getSerializableExtra("bean");
        initData();

        // The balance callback may arrive after the user has pressed pay. The check in onClick
        // reads whatever mMyPrice holds at that moment.
        MyRemainingSumUtils.initRemainingSum(this, mParentView, false, new MyRemainingSumUtils.OnMyRemainingSumListener() {
            @Override
            public void remainingSum(String message, double price) {
                mMyPrice = price;
            }
        });

    }

    private void initData() {
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mComment.setText(mInfo.getReply_count() + "");
        mType.setText("单次预计收益");
        // The price row shows the income for a single unit, not the item's price.
        mPrice.setText("￥" + mInfo.getIncome());

        mTotalNum.setText("数量 " + mInfo.getAmount());
        mTime.setText(mInfo.getCreated_at());
        mTitle.setText(mInfo.getTitle());
        mContent.setText(mInfo.getContent());
        // The plus button is enabled here only for an amount above 1. For an amount of 1 it keeps
        // the state set in the layout until the watcher first runs.
        if (mInfo.getAmount() > 1) {
            mJiaNum.setEnabled(true);
            mImageJia.setImageResource(R.mipmap.gwc_jh);
        }
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Integer.parseInt throws NumberFormatException if mNum ever holds text that is
                // not an integer, such as empty or decimal text. With amount 3, a count of 3
                // disables plus and swaps its icon, and a count of 2 enables it again.
                if (Integer.parseInt(s + "") >= mInfo.getAmount()) {
                    mJiaNum.setEnabled(false);
                    mImageJia.setImageResource(R.mipmap.gwc_jh1);
                } else if (Integer.parseInt(s + "") < mInfo.getAmount()) {
                    mJiaNum.setEnabled(true);
                    mImageJia.setImageResource(R.mipmap.gwc_jh);
                }
                // Minus is disabled at a count of 1 or less. Starting from a count in range, the
                // two buttons keep the count between 1 and the amount.
                if (Integer.parseInt(s + "") <= 1) {
                    mJianNum.setEnabled(false);
                    mImageJian.setImageResource(R.mipmap.gwc_j);
                } else if (Integer.parseInt(s + "") > 1) {
                    mJianNum.setEnabled(true);
                    mImageJian.setImageResource(R.mipmap.gwc_j1);
                }
                // Worked example: price 10, count 3, stored discount 0.8 give fullPrice 30, cost 24.
                // With income 5, earnings are 15.
                double fullPrice = MathUtils.multiplicationDouble(mInfo.getPrice(), Double.parseDouble(s + ""));
                double earnings= MathUtils.multiplicationDouble(mInfo.getIncome(),Double.parseDouble(s + ""));
                Log.e("123",""+Double.parseDouble(UserInfoUtils.getMyVip(RobOrderActivity.this)));
                // getMyVip returns the discount string stored by getDiscount, parsed again on
                // every change. mTotalPrice and margin use the same product, so the margin shown
                // equals the amount to be paid.
                mTotalPrice= MathUtils.multiplicationDouble(fullPrice,Double.parseDouble(UserInfoUtils.getMyVip(RobOrderActivity.this)));
                double margin=MathUtils.multiplicationDouble(fullPrice,Double.parseDouble(UserInfoUtils.getMyVip(RobOrderActivity.this)));
                mEarnings.setText("￥" + earnings);
                mMargin.setText("￥"+margin);
                // Pay is enabled for any count above zero.
                if(Double.parseDouble(s+"")>0.00){
                    mPay.setEnabled(true);
                }else{
                    mPay.setEnabled(false);
                }
            }

        });

    }

    @OnClick({R.id.m_title_return, R.id.m_phone, R.id.m_pay, R.id.m_jian_num, R.id.m_jia_num})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_phone:
                callPhone(mInfo.getMobile());
                break;
            case R.id.m_pay:


                // mTotalPrice already includes the discount, so the check is against the
                // discounted cost. For example, a total of 24 against a balance of 20 shows the
                // recharge dialog and returns without opening the payment dialog.
                if(mTotalPrice>mMyPrice){
                    new DialogUtils(RobOrderActivity.this,"","您的余额不足","取消","去充值"){

                        @Override
                        public void doClickLeft() {

                        }

                        @Override
                        public void doClickRight() {
                            // The right button opens the recharge screen, and the left button only
                            // dismisses.
                            startActivity(new Intent(RobOrderActivity.this,ChongZhiActivity.class));
                        }
                    };
                    return;
                }


                // The amount shown is mTotalPrice formatted by getDoubleConverString. Only a
                // password entered in this dialog reaches submitOrder.
                PayDialog payDialog = new PayDialog(RobOrderActivity.this, "￥" + MathUtils.getDoubleConverString(mTotalPrice)) {
                    @Override
                    protected void getPassword(String psw) {
                        submitOrder(psw);
                    }
                };
                payDialog.show();
                break;
            case R.id.m_jian_num:
                // The buttons only change the text. The watcher then recomputes the button states
                // and all totals for the new count.
                mNum.setText((Integer.parseInt(mNum.getText().toString().trim()) - 1) + "");
                break;
            case R.id.m_jia_num:
                mNum.setText((Integer.parseInt(mNum.getText().toString().trim()) + 1) + "");
                break;
        }
    }

    /**
     * Posts the item id, the current count text, the user id and the password. Success is
     * recognised only by an exact match of the reply message with 抢单成功; any other reply is only
     * shown as a toast.
     */
    private void submitOrder(String psw) {
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(RobOrderActivity.this, BaseBean.class, mParentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager viewManage) {
                toast(allData.getMsg());
                if (allData.getMsg().equals("抢单成功")) {
                    // The result screen receives the charged total as a string and type "2". Then
                    // both this screen and the screen held in DemandDetailsActivity.mActivity are
                    // closed.
                    Intent intent = new Intent(RobOrderActivity.this, GetOutActivity.class);
                    intent.putExtra("price", mTotalPrice + "");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    DemandDetailsActivity.mActivity.finish();
                    finish();
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                toast("请求失败，请稍后重试");
            }
        }).post("https://www.api-host.example/api/demand/grabSingle",
                Z_RequestParams.submitOrder(mInfo.getId() + "", TextUtils.getTextToString(mNum), UserInfoUtils.getId(this), psw), true);

    }

    /**
     * The number goes through a confirm dialog. Its right button places the call only when the SIM
     * state is READY and CALL_PHONE is granted; otherwise it shows a toast, or does nothing when
     * only the permission is missing.
     */
    private void callPhone(final String phoneNumber) {
        PermissionsUtils permissionsUtils = new PermissionsUtils(this);
        if (!permissionsUtils.getPermissionPhone()) {

            new DialogUtils(RobOrderActivity.this,"确定要拨打电话吗?",phoneNumber,"取消","确定"){

                @Override
                public void doClickLeft() {

                }

                @Override
                public void doClickRight() {

                    TelephonyManager telephonyManager = (TelephonyManager)
                            getSystemService(Context.TELEPHONY_SERVICE);

                    if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
//仅在已授予电话权限时拨打
                        if (ActivityCompat.checkSelfPermission(RobOrderActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    } else {
                        toast("请确认sim卡是否插入或者sim卡暂时不可用");
                    }

                }
            };
        }
    }


    /**
     * Fetches the user's level discount and stores it as a string through setMyVip, where the
     * watcher reads it. A discount whose string form is empty stores "1", so totals equal full
     * price. A reply not marked success only shows its message, and a failed request does nothing,
     * so the stored value stays unchanged in both cases.
     */
    private void getDiscount(){
        AsyHttpClicenUtils.getNewInstance(mSs).asyHttpClicenUtils(RobOrderActivity.this, GetDiccouBean.class, mSs, false, new IUpdateUI<GetDiccouBean>() {
            @Override
            public void update(GetDiccouBean allData, LoadingAndRetryManager viewManage) {

                if(!allData.isSuccess()){
                    toast(allData.getMsg());
                }else{
                    if((allData.getData().getUser_level().getDiscount()+"").equals("")){
                        UserInfoUtils.setMyVip(RobOrderActivity.this,"1");
                    }else{
                        UserInfoUtils.setMyVip(RobOrderActivity.this,allData.getData().getUser_level().getDiscount()+"");
                    }
                    //按新折扣算出当前数量的收益和保证金
                    mNum.setText(mNum.getText().toString());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {

            }
        }).post("https://www.api-host.example/api/index/scale",W_RequestParams.getDis(UserInfoUtils.getId(this)),false);
    }

}
