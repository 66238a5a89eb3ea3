package com.sankuai.waimai.platform.rxbus;

import com.sankuai.waimai.platform.rxbus.annotation.ThreadMode;

import java.lang.reflect.Method;

/**
 * A subscriber's method for one event type (SubscriptionEntity calls it with each event of that
 * type), and the thread it hears the event on.
 */
public final class SubscriberMethod {
    public final Method mMethod;
    public final Class<?> mEventType;
    public final ThreadMode mThreadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode) {
        this.mMethod = method;
        this.mEventType = eventType;
        this.mThreadMode = threadMode;
    }
}
