/*
 * Marks an activity class with a layout resource id; runtime retention keeps it readable by
 * reflection while the activity is created.
 */
package com.zhy.toolsutils.baseactivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面布局注解，value 为布局 id，BaseActivity 通过 InjectHelper 读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AhView {
    int value();
}
