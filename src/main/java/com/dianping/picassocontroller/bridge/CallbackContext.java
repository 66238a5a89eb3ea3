package com.dianping.picassocontroller.bridge;

/**
 * 一次带回调的脚本调用：发起调用的宿主和脚本给的回调 id
 */
public final class CallbackContext {
    public final Object host;
    public final String callbackId;

    public CallbackContext(Object host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }
}
