/*
 * Shows one web page in a titled screen: onCreate sets the title text, makes the return button
 * finish the activity, and hands the "url" string from the starting Intent to MyWebViewUtil along
 * with the web view's id.
 */
package com.solnelor.gaibang.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.view.MyWebViewUtil;

/**
 * 帖子图片的链接页，打开 "url"
 */
@AhView(R.layout.activity_informa_web)
public class InformaWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.m_title)).setText("详情");
        findViewById(R.id.m_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Whoever starts this screen must put the address under exactly the key "url".
        MyWebViewUtil.myWebViewUtil(this, R.id.m_webview, getIntent().getStringExtra("url"));
    }
}
