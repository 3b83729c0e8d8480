/*
 * Both fields have getters only; when never set they read as false and null.
 */
package com.zhy.toolsutils.utils.tool;

/**
 * 接口返回的公共结构：是否成功与提示信息
 */
public class BaseBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
