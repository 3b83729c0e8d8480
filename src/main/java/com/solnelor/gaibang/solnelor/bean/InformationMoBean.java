package com.solnelor.gaibang.solnelor.bean;

import com.zhy.toolsutils.utils.tool.BaseBean;

/**
 * 阅读满时长后领取阅读赏金（information/read）的结果：只有是否成功与提示信息
 */
public class InformationMoBean extends BaseBean {
}
