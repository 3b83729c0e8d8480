package com.solnelor.gaibang.homepage.bean;

import com.zhy.toolsutils.utils.tool.BaseBean;

/**
 * 预约服务的结果：只有是否成功与提示信息
 */
public class FuwuRobOrderBean extends BaseBean {
}
