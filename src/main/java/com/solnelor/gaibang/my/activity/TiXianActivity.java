/*
 * Withdrawal request screen: the user enters an amount, picks one of three payout types and types
 * an account, and the third type also shows a bank spinner filled from a server response.
 * mBankName is the shared state: both spinner listeners write it and applyWithdraw sends it.
 * initView fills the type spinner, restores the saved account and starts the bank-name request,
 * which fills mTypeList asynchronously and then calls showData. Submitting checks only that the
 * amount and account are non-empty, posts the request, and closes the screen when the server
 * reports success.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.http.operation.W_RequestParams;
import com.solnelor.gaibang.my.bean.BankNameBean;
import com.loopj.android.http.RequestParams;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_ti_xian)
public class TiXianActivity extends BaseActivity {


    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;

    @InjectView(R.id.m_right)
    TextView mRight;

    @InjectView(R.id.m_gold_num)
    EditText mGoldNum;//输入的金额
    @InjectView(R.id.m_Spinner_Type)
    Spinner mSpinnerType;//选择类型
    @InjectView(R.id.left_image)
    ImageView leftImage;
    @InjectView(R.id.m_tixian_style)
    LinearLayout mTixianStyle;
    @InjectView(R.id.m_relative)
    RelativeLayout mRelative;
    @InjectView(R.id.m_Spinner_yinhang)
    Spinner mSpinnerYinhang;
    @InjectView(R.id.m_bank_class)
    LinearLayout mBankClass;
    @InjectView(R.id.m_zhanaghao)
    EditText mZhanaghao;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_btn)
    Button mBtn;


    private List<String> mPaystyle;
    private ArrayAdapter<String> mPayadapter;
    /**
     * Starts empty and is overwritten by whichever spinner reported a selection last: the type
     * label for positions 0 and 1, or a bank name for position 2 and for the bank spinner.
     */
    String mBankName = "";

    private ArrayAdapter<String> mbankadapter;
    private List<BankNameBean.DataEntity> mbankstyle;
    /**
     * Created eagerly and only ever appended to, so its positions line up with the bank spinner's
     * positions and with mbankstyle.
     */
    private List<String> mTypeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("申请提现");
        // The saved account is restored before the TextWatcher is attached below, so this setText
        // does not immediately write the same value back.
        mZhanaghao.setText(UserInfoUtils.getOverZhanghao(this));


        addPayStyle();
        // The request is asynchronous, so the bank spinner has no adapter until the response
        // arrives and showData runs.
        getBankName();
        mZhanaghao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the stored account always matches the field and is
                // prefilled next time; s + "" turns the Editable into a String.
                UserInfoUtils.setOverZhanghao(TiXianActivity.this, s + "");
            }
        });

    }

    /**
     * 提现方式
     */
    private void addPayStyle() {
        mPaystyle = new ArrayList<>();
        mPaystyle.add("支付宝");
        mPaystyle.add("微信");
        mPaystyle.add("银行卡");
        // item_spinner_list must have a TextView as its row root, because both selection listeners
        // cast the row view to TextView.
        mPayadapter = new ArrayAdapter<String>(this, R.layout.item_spinner_list,
                mPaystyle);
        mSpinnerType.setAdapter(mPayadapter);
        // 为mSpinner设置事件监听器
        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                ((TextView) view).setTextSize(13);
                // For example, choosing position 2 shows mBankClass and copies the bank spinner's
                // current item into mBankName. If the bank names have not loaded yet,
                // getSelectedItem returns null and mBankName keeps the label from the earlier
                // choice.
                if (pos == 0) {
//                    0 支付宝 1 微信 2 银卡
                    mBankClass.setVisibility(View.GONE);
                    mZhanaghao.setHint("请输入支付宝账号");
                    mBankName = "支付宝";
                } else if (pos == 1) {
                    mBankClass.setVisibility(View.GONE);
                    mZhanaghao.setHint("请输入微信号");
                    mBankName = "微信";
                } else if (pos == 2) {
                    mBankClass.setVisibility(View.VISIBLE);
                    mZhanaghao.setHint("请输入银行卡号");
                    // 银行卡时使用当前选中的银行名称
                    Object bank = mSpinnerYinhang.getSelectedItem();
                    if (bank != null) {
                        mBankName = bank.toString();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @OnClick({R.id.m_title_return, R.id.m_tixian_style, R.id.m_bank_class, R.id.m_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_btn:  //提交
                // Only emptiness is checked: the amount is not parsed as a number here, and text
                // made only of spaces passes.
                if (mGoldNum.getText().toString().equals("") || mZhanaghao.getText().toString().equals("")) {
                    toast("请填写金额或者账号");
                } else {
                    applyWithdraw();
                }
                break;


        }

    }


    /**
     * 获得银行名称
     */
    private void getBankName() {
        // The request carries empty params. The response is parsed as BankNameBean, and update
        // decides between filling the list and showing the server's message.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BankNameBean.class, mLie, false, new IUpdateUI<BankNameBean>() {
            @Override
            public void update(BankNameBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess()) {
                    mbankstyle = allData.getData();
                    // Names are copied in response order, so bank spinner position i shows
                    // mbankstyle.get(i).getName().
                    if (mbankstyle != null && mbankstyle.size() != 0 && !mbankstyle.isEmpty()) {
                        for (int i = 0; i < mbankstyle.size(); i++) {
                            mTypeList.add(mbankstyle.get(i).getName());

                        }
                        // showData runs only after the list is filled, so the adapter is built
                        // over the complete set of names.
                        showData();
                    } else {
                        mTypeList.add("暂无数据");

                    }

                } else {
                    toast(allData.getMsg());
                }


            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
            }
        }).post("https://www.gaibang.example/api/index/bank", new RequestParams(), false);
    }

    /**
     * 申请提现接口
     */
    private void applyWithdraw() {
        // The response is read as BankNameBean, but only its success flag and message are used. On
        // success the toast is shown and then finish closes the screen; on failure the screen
        // stays open so the user can correct the fields.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BankNameBean.class, mLie, new IUpdateUI<BankNameBean>() {
            @Override
            public void update(BankNameBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess()) {
                    toast(allData.getMsg());

                    finish();
                } else {
                    toast(allData.getMsg());
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
            }
        }).post("https://www.gaibang.example/api/user/cash", W_RequestParams.userCash(UserInfoUtils.getId(this),
                mGoldNum.getText().toString(), mBankName, mZhanaghao.getText().toString()), true);
    }


    /**
     * Builds a new adapter over mTypeList each time it is called and replaces the bank spinner's
     * listener, so only one listener is ever attached.
     */
    private void showData() {

        mbankadapter = new ArrayAdapter<>(TiXianActivity.this, R.layout.item_spinner_list,
                mTypeList);
        mSpinnerYinhang.setAdapter(mbankadapter);
        // 银行spinner选项被选时
        mSpinnerYinhang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // position indexes mTypeList directly, so choosing the second row stores the
                // second name from the response into mBankName.
                mBankName = mTypeList.get(position);
                ((TextView) view).setTextSize(13);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


}
