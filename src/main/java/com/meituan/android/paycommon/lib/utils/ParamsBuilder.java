package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paybase.common.analyse.Analytics;

/**
 * Builds an event's parameters; a value added alone goes under "value".
 */
public class ParamsBuilder extends Analytics.MapBuilder {

    public ParamsBuilder add(Object value) {
        add("value", value);
        return this;
    }
}
