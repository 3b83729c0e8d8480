/*
 * Shows the password-setting layout named in AhView and adds nothing beyond the base activity's
 * onCreate.
 */
package com.solnelor.gaibang.account.activity;

import android.os.Bundle;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

@AhView(R.layout.activity_setting_pass)
public class SettingPassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

}
