/*
 * Single callback that hands over a phone number string.
 */
package com.zhy.toolsutils.utils.tool;

/**
 * 登录页向注册页传值
 */
public interface LoginListener {
    void dispatch(String phone);
}
