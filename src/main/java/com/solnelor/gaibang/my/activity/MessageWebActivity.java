/*
 * Shows one message's detail page in a WebView. It offers a back icon that closes the screen and a
 * right-hand button that opens MainActivity. initView reads the message id and status that
 * MessageActivity put in the intent. It then builds the detail address from the stored user id and
 * that message id and hands it to MyWebViewUtil.
 */
package com.solnelor.gaibang.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.MyWebViewUtil;

import solnelor.com.asyhttp.AsyHttpClicenUtils;

/**
 * 我的消息 详情
 */
@AhView(R.layout.activity_message_web)
public class MessageWebActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_webview)
    WebView mWebview;
    String message_id = "";
    /**
     * Filled from the is_show extra; nothing else in this class reads it.
     */
    String stauts = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("消息详情");
        // The right-hand view is made visible here so that its click branch can be reached.
        mRight.setVisibility(View.VISIBLE);
        // Both extras must be present for either one to be used; if one is missing, message_id
        // stays empty and the address ends with an empty id.
        if(getIntent().getStringExtra("message_id") != null && getIntent().getStringExtra("is_show") != null){
            message_id = getIntent().getStringExtra("message_id");
            stauts = getIntent().getStringExtra("is_show");
        }
        Log.e("123",""+message_id);
        MyWebViewUtil.myWebViewUtil(this, R.id.m_webview, AsyHttpClicenUtils.serverUrl("https://www.app-server.example/api/user/msgdetail?user_id=" + UserInfoUtils.getId(this) + "&id=" + message_id));
    }

    /**
     * Both ids share this handler; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.m_title_return, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_right:
                Intent intent = new Intent(this, MainActivity.class);
                // The index extra is sent as the string "0" for MainActivity to read.
                intent.putExtra("index","0");
                startActivity(intent);
                break;
        }
    }
}
