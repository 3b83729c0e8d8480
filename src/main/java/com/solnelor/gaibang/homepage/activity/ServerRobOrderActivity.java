/*
 * Shows a service entry passed in the intent, lets the user pick a quantity bounded by the entry's
 * number, and pays for it with a password. onCreate calls initView, which reads the entry, fills
 * the views through initData and starts a balance lookup that stores the user's balance in
 * mMyPrice. A watcher on mNum sets the enabled state of the plus, minus and pay buttons and
 * recomputes mTotalPrice. onClick compares mTotalPrice with mMyPrice and either offers a recharge
 * or opens a password dialog whose result goes to submitOrder. On success, submitOrder opens
 * GetOutActivity and closes both this screen and the details screen.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solnelor.gaibang.homepage.bean.FuwuRobOrderBean;
import com.solnelor.gaibang.homepage.bean.ServerDetailsBean;
import com.solnelor.gaibang.http.operation.Z_RequestParams;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.help.DialogUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.imageload.ImageLoad;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.MathUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;
import com.zhy.toolsutils.utils.tool.TextUtils;
import com.zhy.toolsutils.view.CircleImageView;

@AhView(R.layout.activity_server_rob_order)
public class ServerRobOrderActivity extends BaseActivity {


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
    @InjectView(R.id.m_pay)
    TextView mPay;
    @InjectView(R.id.m_parent_view)
    AutoLinearLayout mParentView;

    /**
     * The entry arrives under the extra "bean" and must be non-null, because initData reads it for
     * every view it fills.
     */
    ServerDetailsBean.DataEntity.InfoEntity mInfo;
    /**
     * The balance reported by MyRemainingSumUtils. It stays 0 until that callback fires, so until
     * then any positive total counts as more than the balance.
     */
    private double mMyPrice = 0;
    /**
     * The price multiplied by the count, recomputed on every change of mNum. The pay check reads
     * it, and on success it is passed on as the "price" extra.
     */
    private double mTotalPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // This has to run before initData, which dereferences mInfo.
        mInfo = (ServerDetailsBean.DataEntity.InfoEntity) getIntent().getSerializableExtra("bean");
        initData();
        MyRemainingSumUtils.initRemainingSum(this, mParentView, false, new MyRemainingSumUtils.OnMyRemainingSumListener() {
            @Override
            public void remainingSum(String message, double price) {
                // Only the numeric balance is kept; the message is ignored.
                mMyPrice = price;
            }
        });
    }

    private void initData() {
        ImageLoad.loadImgDefault(this, mUserImage, mInfo.getUser_img());
        mName.setText(mInfo.getUser_name());
        mComment.setText(mInfo.getComment_number() + "");
        mType.setText("单次服务费");
        mPrice.setText("￥" + mInfo.getPrice());
        mTotalNum.setText("数量 " + mInfo.getNumber());

        mTime.setText(mInfo.getCreated_at());
        mTitle.setText(mInfo.getTitle());
        mContent.setText(mInfo.getContent());

        // The plus button starts enabled only when more than one unit is offered. The watcher run
        // at the end of initData recomputes this state from the count in any case.
        if (mInfo.getNumber() > 1) {
            mJiaNum.setEnabled(true);
            mImageJia.setImageResource(R.mipmap.gwc_jh);
        }
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //商家 限购
                if (Integer.parseInt(s.toString()) >= mInfo.getNumber()) {
                    mJiaNum.setEnabled(false);
                    mImageJia.setImageResource(R.mipmap.gwc_jh1);
                } else if (Integer.parseInt(s.toString()) < mInfo.getNumber()) {
                    mJiaNum.setEnabled(true);
                    mImageJia.setImageResource(R.mipmap.gwc_jh);
                }
                if (Integer.parseInt(s.toString()) <= 1) {
                    mJianNum.setEnabled(false);
                    mImageJian.setImageResource(R.mipmap.gwc_j);
                } else if (Integer.parseInt(s.toString()) > 1) {
                    mJianNum.setEnabled(true);
                    mImageJian.setImageResource(R.mipmap.gwc_j1);
                }
                // Example: price "12.5" and count "3" give 37.5, which is stored here and also
                // multiplied again for mEarnings. The price string must parse as a double.
                mTotalPrice = MathUtils.multiplicationDouble(Double.parseDouble(mInfo.getPrice()), Double.parseDouble(s.toString()));
                mEarnings.setText("￥" + MathUtils.multiplicationDouble(Double.parseDouble(mInfo.getPrice()), Double.parseDouble(s.toString())));
                // Pay stays disabled for a count of 0 or less.
                if (Double.parseDouble(s.toString()) > 0) {
                    mPay.setEnabled(true);
                } else {
                    mPay.setEnabled(false);
                }
            }
        });
        //按初始数量算出合计
        mNum.setText(mNum.getText().toString());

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
                // Example: a total of 37.5 against a balance of 20 shows the shortage dialog. Its
                // right button opens ChongZhiActivity to top up, and its left button does nothing.
                if (mTotalPrice > mMyPrice) {
                    new DialogUtils(this, "", "您的余额不足", "取消", "去充值") {
                        @Override
                        public void doClickLeft() {
                            return;
                        }

                        @Override
                        public void doClickRight() {
                            ServerRobOrderActivity.this.startActivity(new Intent(ServerRobOrderActivity.this, ChongZhiActivity.class));
                        }
                    };
                } else {
                    // The dialog shows the formatted total and hands the entered password to
                    // submitOrder.
                    PayDialog payDialog = new PayDialog(this, "￥" + MathUtils.getDoubleConverString(mTotalPrice)) {
                        @Override
                        protected void getPassword(String password) {
                            submitOrder(password);

                        }
                    };
                    payDialog.show();
                }

                break;
            case R.id.m_jian_num:
                // The minus and plus buttons only rewrite the text. The watcher then updates the
                // limits, total and pay state, and a disabled button keeps the count inside
                // 1..number.
                mNum.setText((Integer.parseInt(mNum.getText().toString().trim()) - 1) + "");
                break;
            case R.id.m_jia_num:
                mNum.setText((Integer.parseInt(mNum.getText().toString().trim()) + 1) + "");
                break;
        }
    }

    private void submitOrder(String password) {
        // Posts the entry id, the current count text, the stored user id and the password, with
        // mParentView given as the view the request helper works on.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, FuwuRobOrderBean.class, mParentView,
                new IUpdateUI<FuwuRobOrderBean>() {
                    @Override
                    public void update(FuwuRobOrderBean allData, LoadingAndRetryManager viewManage) {
                        // A failed result shows the server's message and keeps the user on this
                        // screen.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast("抢单成功");
                            Intent intent = new Intent(ServerRobOrderActivity.this, GetOutActivity.class);
                            intent.putExtra("price", mTotalPrice + "");
                            // The "type" extra is sent as the literal "1".
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            // Goes through the details activity's static reference so that it
                            // closes together with this screen, leaving GetOutActivity on top.
                            ServerDetailsActivity.mActivity.finish();
                            finish();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                        // A transport failure shows a generic retry message and leaves the order
                        // unsubmitted.
                        toast("请求失败，请稍后重试");
                    }
                }).post("https://api.example/api/service/order", Z_RequestParams.fuWuOrder(mInfo.getId() + "", TextUtils.getTextToString(mNum), UserInfoUtils.getId(this), password), true);
    }

    /**
     * 申请拨打电话权限
     */
    private void callPhone(final String mobile) {
        // The confirmation dialog appears only when getPermissionPhone returns false. After the
        // user confirms, a call starts only if the SIM is ready and CALL_PHONE is granted at that
        // moment. Without the permission the method returns without a message.
        PermissionsUtils permissionsUtils = new PermissionsUtils(this);
        if (!permissionsUtils.getPermissionPhone()) {
            new DialogUtils(this, "确定要拨打电话吗?", mobile, "取消", "确定") {
                @Override
                public void doClickLeft() {
                    return;
                }

                @Override
                public void doClickRight() {
                    TelephonyManager telephonyManager = (TelephonyManager) ServerRobOrderActivity.this.getSystemService(TELEPHONY_SERVICE);
                    if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                        toast("请确认sim卡是否插入或者sim卡暂时不可用");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // 检查是否获得了权限（Android6.0运行时权限）
                    if (ActivityCompat.checkSelfPermission(ServerRobOrderActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    ServerRobOrderActivity.this.startActivity(intent);
                }
            };
        }
    }
}
