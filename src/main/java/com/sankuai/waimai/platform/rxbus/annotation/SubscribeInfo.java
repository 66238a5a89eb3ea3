/*
 * Immutable description of one subscriber method: its name, the event class it accepts and its
 * delivery thread mode.
 */
package com.sankuai.waimai.platform.rxbus.annotation;

import com.meituan.robust.ChangeQuickRedirect;

public class SubscribeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Class mEventType;
    public final String mMethodName;
    public final ThreadMode mThreadMode;

    /**
     * Arguments come in the order method name, event class, thread mode.
     */
    public SubscribeInfo(String str, Class cls, ThreadMode threadMode) {
        this.mMethodName = str;
        this.mEventType = cls;
        this.mThreadMode = threadMode;
    }
}
