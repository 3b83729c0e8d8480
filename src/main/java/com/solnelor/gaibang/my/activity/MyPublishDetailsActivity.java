/*
 * Declares the activity_my_publish_details layout through @AhView. Its onCreate only calls
 * BaseActivity's, so any setup comes from that base class.
 */
package com.solnelor.gaibang.my.activity;

import android.os.Bundle;

import com.solnelor.gaibang.R;
import com.zhy.toolsutils.baseactivity.AhView;
import com.zhy.toolsutils.baseactivity.BaseActivity;

/**我的发布详情
 * com.solnelor.gaibang.my.activity.MyPublishDetailsActivity
 */

@AhView(R.layout.activity_my_publish_details)
public class MyPublishDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
