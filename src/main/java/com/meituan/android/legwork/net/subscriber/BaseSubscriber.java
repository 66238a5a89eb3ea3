package com.meituan.android.legwork.net.subscriber;

/**
 * Older name of {@link ApiSubscriber}.
 */
public abstract class BaseSubscriber<T> extends ApiSubscriber<T> {
}
