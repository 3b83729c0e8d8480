/*
 * Starts JPush and sets the push alias to the current user id from UserInfoUtils. The callback
 * only logs the result code and alias.
 */
package com.solnelor.gaibang.solnelor.tools;

import android.content.Context;
import android.util.Log;

import com.zhy.toolsutils.utils.UserInfoUtils;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送注册：以用户id为别名（未登录时为空，即解除别名）
 */
public class JiGuangUtils {

    public static void registJiGuang(Context context) {
        JPushInterface.init(context);
        // The alias is read when this runs, so it reflects only the login state at that moment.
        // The result code is logged and not acted on.
        JPushInterface.setAlias(context, UserInfoUtils.getId(context), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.e("JiGuangUtils", "设置别名 code=" + code + " alias=" + alias);
            }
        });
    }
}
