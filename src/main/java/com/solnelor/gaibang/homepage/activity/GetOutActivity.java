/*
 * Shows a payment result. The price and type extras from the intent set the total line, and the
 * buttons lead back, to an order list chosen by type, or to the main screen.
 */
package com.solnelor.gaibang.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.solnelor.gaibang.my.activity.MyDemandOrderActivity;
import com.solnelor.gaibang.my.activity.MyServiceOrderActivity;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

/**
 * 说明：支付结果
 */
@AhView(R.layout.activity_get_out)
public class GetOutActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_sum_gold)
    TextView mSumGold;
    @InjectView(R.id.m_pay_style)
    TextView mPayStyle;
    @InjectView(R.id.m_btn1)
    Button mBtn1;
    @InjectView(R.id.m_btn)
    Button mBtn;
    private String price,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read once here. A price of "12.50" displays as 总金额：¥12.50, and a missing
        // price is concatenated as "null".
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        mTitle.setText("支付结果");
        mSumGold.setText("总金额："+"¥"+price);
    }

    @OnClick({R.id.m_title_return, R.id.m_btn1, R.id.m_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.m_title_return:
                // Only this case calls finish; the other two buttons start an activity without
                // finishing this one.
                finish();
                break;
            //查看订单
            case R.id.m_btn1:
                // type is compared only when m_btn1 is tapped: "1" opens MyServiceOrderActivity,
                // and any other value opens MyDemandOrderActivity.
                if (type.equals("1")){
                    startActivity(new Intent(this,MyServiceOrderActivity.class));
                }else {
                    startActivity(new Intent(this,MyDemandOrderActivity.class));
                }
                break;
            //去继续浏览
            case R.id.m_btn:
                startActivity(new Intent(this,MainActivity.class));
                break;

        }
    }
}
