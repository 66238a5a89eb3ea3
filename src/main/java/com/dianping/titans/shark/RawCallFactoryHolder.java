/*
 * Keeps one static, writable provider through which callers obtain a RawCall.Factory; it stays
 * null until assigned.
 */
package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Holds the provider of the RawCall.Factory.
 */
public final class RawCallFactoryHolder {

    public interface RawCallFactoryProvider {
        RawCall.Factory getFactory();
    }

    public static RawCallFactoryProvider factoryProvider;

}
