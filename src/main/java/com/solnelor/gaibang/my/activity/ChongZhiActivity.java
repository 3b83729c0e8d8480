/*
 * Recharge screen where the user enters an amount, picks Alipay or WeChat and confirms. A confirm
 * click checks the amount, then getSnidAndPay posts it with the user id to get an order number.
 * For Alipay that number goes straight to ALPayClass; for WeChat getWeiXinPrepayId first exchanges
 * it for a prepay id and then starts PayUtils. Both payment paths report back through payCallBack,
 * which closes the screen only on success. The selected method lives in mPayType, and the order
 * number is passed between the two requests through the shared sina field.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.payment.weixin.pay.PayUtils;
import solnelor.com.payment.zhifubao.ALPayClass;
import solnelor.com.payment.zhifubao.PayCallBack;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.GetSnidBean;
import com.solnelor.gaibang.my.bean.WeiXinPayBean;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.log.LLog;

/**
 * 充值
 */
@AhView(R.layout.activity_chong_zhi)
public class ChongZhiActivity extends BaseActivity implements PayCallBack {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_balance_num)
    TextView mBalanceNum;
    @InjectView(R.id.zhi_Image)
    ImageView zhiImage;
    @InjectView(R.id.m_zhifubao_pay)
    RadioButton mZhifubaoPay;
    @InjectView(R.id.zhifubao)
    RelativeLayout zhifubao;
    @InjectView(R.id.wei_Image)
    ImageView weiImage;
    @InjectView(R.id.m_weixin_pay)
    RadioButton mWeixinPay;
    @InjectView(R.id.weixin)
    RelativeLayout weixin;
    @InjectView(R.id.m_affirm_pay)
    Button mAffirmPay;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_gold_num)
    EditText mGoldNum;


    /**
     * Order number from the server's recharge response; getSnidAndPay writes it and
     * getWeiXinPrepayId reads it, so it must be set before the WeChat request is built.
     */
    String sina = "";//获取服务器的 订单Snid
    String price = "";
    String yue = "1";
    String returns = "-1";
    /**
     * Passed to Alipay together with ZHIFUBAO_DETAILS as the order's name and description text.
     */
    private final String ZHIFUBAO_NAME = "丐帮支付";//支付宝名字
    private final String ZHIFUBAO_DETAILS = "充值";//支付宝详细

    /**
     * 通知地址
     */
    private String notifyUrl = "https://www.app-server.example/api/alipay/notify";

    /**
     * Prepay id from the WeChat order response, read right after it is stored to decide whether
     * WeChat pay can start.
     */
    private String mPrepayId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTitle is dereferenced in initView, so the views must already be bound by the time it
        // runs.
        initView();
    }

    private void initView() {
        mTitle.setText("充值");

    }


    @OnClick({R.id.m_title_return, R.id.m_affirm_pay, R.id.zhifubao, R.id.weixin})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the same four ids are listed in the @OnClick
        // annotation above.
        switch (view.getId()) {
            case R.id.m_title_return://返回键
                finish();
                break;
            case R.id.zhifubao://支付宝
                mPayType = ZHIFUBAO;
                // The two radio buttons are toggled by hand so exactly one shows as selected,
                // matching the mPayType just stored.
                mZhifubaoPay.setChecked(true);
                mWeixinPay.setChecked(false);

                break;
            case R.id.weixin://微信
                mPayType = WEIXIN;
                mZhifubaoPay.setChecked(false);
                mWeixinPay.setChecked(true);
                break;
            case R.id.m_affirm_pay://确认充值
                // An empty amount is rejected first; this also guarantees the substring(0, 1)
                // below has a character to read.
                if (mGoldNum.getText().toString().equals("")) {
                    toast("请输入充值金额");
                    return;
                }
                // A leading zero is allowed only as a decimal: "0" and "05" are rejected because
                // they start with "0" but not "0.", while "0.5" and "10" pass.
                if (mGoldNum.getText().toString().substring(0, 1).equals("0") && !mGoldNum.getText().toString().startsWith("0.")) {
                    toast("请输入有效金额数");
                    return;
                }
                switch (mPayType) {
                    case ZHIFUBAO: //支付宝
                        // true selects the Alipay route after the order number comes back; the
                        // WeChat case passes false.
                        getSnidAndPay(true);


                        break;
                    case WEIXIN: //微信
                        getSnidAndPay(false);


                        break;
                    case YUE: //余额
                        break;
                    case YINLIAN://银联
                        break;
                }
                break;
        }
    }

    /**
     * true 支付宝 false 微信
     */
    private void getSnidAndPay(final boolean isZhiFuBao) {
        // The amount text is read when the request is built and read again when Alipay is started,
        // so both use the current contents of mGoldNum.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, GetSnidBean.class, mLie,
                        false, new IUpdateUI<GetSnidBean>() {
                            @Override
                            public void update(GetSnidBean allData, LoadingAndRetryManager retryManager) {
                                if (allData.isSuccess() == false) {
                                    toast(allData.getMsg());
                                } else {
                                    // Only the first element of the response data is used, so a
                                    // successful response must carry at least one item.
                                    sina = allData.getData().get(0).getSnid();
                                    // An empty or null order number stops the flow after logging,
                                    // and no payment is started.
                                    if (sina != null && !sina.equals("")) {

                                        if (isZhiFuBao) {
                                            // Starts Alipay with the order number, notify address,
                                            // name, description and amount; this activity
                                            // implements PayCallBack, whose payCallBack below
                                            // handles the outcome codes.
                                            ALPayClass.getInstance()
                                                    .pay(ChongZhiActivity.this,
                                                            ChongZhiActivity.this, sina, notifyUrl, ZHIFUBAO_NAME, ZHIFUBAO_DETAILS, mGoldNum.getText().toString());
                                        } else {
                                            // Runs only after sina has been set on the line above,
                                            // since the WeChat request is built from it.
                                            getWeiXinPrepayId();
                                        }
                                    } else {
                                        Log.e("PaymentActivity:", "预支付Id为空");
                                    }
                                }
                            }

                            @Override
                            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                                Log.e("123", "s" + exception.getDetail());
                                // On a network failure the retry manager shows its retry state;
                                // nothing is toasted here, unlike the WeChat request.
                                retryManager.showRetry();

                            }
                        }).post("https://www.app-server.example/api/pay/recharge",
                W_RequestParams.getSnidGid(UserInfoUtils.getId(this), mGoldNum.getText().toString()), false);
    }

    /**
     * 得到微信的API 中的 PrepayId
     */
    private void getWeiXinPrepayId() {
        // Second step of WeChat pay: posts the order number held in sina and starts the WeChat
        // client with the prepay id from the first data item.
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, WeiXinPayBean.class, mLie, false, new IUpdateUI<WeiXinPayBean>() {
                    @Override
                    public void update(WeiXinPayBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess() == false) {
                            toast(allData.getMsg());
                        } else {
                            mPrepayId = allData.getData().get(0).getPrepay_id();

                            LLog.e("prepay_id","prepay_id: "+mPrepayId);
                            LLog.e("prepay_id","getAppid: "+allData.getData().get(0).getAppid());
                            LLog.e("prepay_id","getReturn_msg: "+allData.getData().get(0).getReturn_msg());
                            // Starts WeChat pay only when a non-empty prepay id came back;
                            // otherwise it only logs, and the user sees no message.
                            if (mPrepayId != null && !mPrepayId.equals("")) {
                                PayUtils.getInstance().startWxPay(ChongZhiActivity.this, ChongZhiActivity.this, mPrepayId);
                            } else {
                                Log.e("PaymentActivity:", "预支付Id为空");
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                        Log.e("123", "s" + exception.getDetail());
                        toast("未知错误");
                        retryManager.showRetry();
                    }
                }).post("https://www.app-server.example/api/weixin/index", W_RequestParams.weiXinPay(sina), true);
    }


    /**
     * The codes follow the mapping in the comment below; only success closes the screen, so after
     * a failure or a cancel the user stays and can confirm again.
     */
    @Override
    public void payCallBack(int code) {
        // 0 支付成功 1 支付失败 2 取消支付
        switch (code) {
            case 0:
                toast("支付成功");
                finish();
                break;
            case 1:
                toast("支付失败");
                break;
            case 2:
                toast("取消支付");
                break;
        }
    }

    /**
     * final ints set to literals are constant variables, which lets them serve as case labels in
     * onClick; mPayType starts as Alipay until the WeChat row is clicked.
     */
    private final int ZHIFUBAO = 0;
    private final int WEIXIN = 1;
    private final int YUE = 2;
    private final int YINLIAN = 3;
    private int mPayType = ZHIFUBAO;
}
