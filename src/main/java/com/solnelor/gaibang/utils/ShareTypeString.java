/*
 * Fixed string codes, one for each share target named by its constant.
 */
package com.solnelor.gaibang.utils;

public class ShareTypeString {
    public static final String TENCENT_QQ = "1";
    public static final String TENCENT_QZONE = "2";
    public static final String TENCENT_WECHAT = "3";
    public static final String TENCENT_WE_FRIEND = "4";
}
