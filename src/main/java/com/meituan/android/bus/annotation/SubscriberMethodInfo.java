/*
 * Mutable holder for one method's name, event parameter type and thread mode, all public fields
 * left unset by default.
 */
package com.meituan.android.bus.annotation;

public final class SubscriberMethodInfo {

    /*
     * 方法名
     * */
    public String methodName;
    /*
     * 方法参数类型
     * */
    public Class eventType;
    /*
     * 方法执行的线程
     * */
    public ThreadMode threadMode;
}
