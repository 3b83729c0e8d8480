/*
 * Scan screen that takes a code string, posts it on the default EventBus prefixed with
 * PayActivity.TAG and a comma, and then closes. The check runs in onResume, so it repeats every
 * time the screen returns to the front until a non-blank code is found.
 */
package com.solnelor.gaibang.utils.scancode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnelor.gaibang.R;
import com.solnelor.gaibang.homepage.activity.PayActivity;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫：扫描对方的收款码，把码里的手机号以 "PayActivity,手机号" 发给转账页后关闭。
 * 摄像头和解码器是设备，这里用替身：交出本次运行给出的码——启动 intent 的 "scan_code"，
 * 没有时取系统属性 "scan.code"；都没有就停在取景页。
 */
@AhView(R.layout.activity_mipca_capture)
public class MipcaActivityCapture extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.m_title)).setText("扫一扫");
        findViewById(R.id.m_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String result = decode();
        // A blank or whitespace-only code is ignored and the screen stays open. Otherwise, the
        // trimmed value is what gets sent.
        if (result != null && !result.trim().equals("")) {
            handleDecode(result.trim());
        }
    }

    //设备替身：本次运行给出的码
    private String decode() {
        String code = getIntent().getStringExtra("scan_code");
        // The intent extra takes precedence over the system property. An empty extra is still
        // returned, so the property is not consulted and nothing is sent.
        return code != null ? code : System.getProperty("scan.code");
    }

    private void handleDecode(String result) {
        // The message is PayActivity.TAG, a comma, then the code as it stands. A code that
        // contains commas is not escaped.
        EventBus.getDefault().post(PayActivity.TAG + "," + result);
        // Closing right after posting keeps a later onResume from posting the same code again.
        finish();
    }
}
