/*
 * Login gate: returns whether a user id is stored, and when none is, opens LoginActivity before
 * returning false.
 */
package com.solnelor.gaibang.solnelor.tools;

import android.content.Context;
import android.content.Intent;

import com.solnelor.gaibang.login.activity.LoginActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

/**
 * 登录拦截：已登录返回true；未登录打开登录页并返回false
 */
public class Login {

    public static boolean goLogin(Context context) {
        // An empty stored id counts as not logged in.
        if (!UserInfoUtils.getId(context).equals("")) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        //带上index，登录页返回时只关闭自己，回到原页面
        intent.putExtra("index", "0");
        // The login screen opens without waiting, so a false return means the caller should stop
        // its action rather than wait for a result.
        context.startActivity(intent);
        return false;
    }
}
