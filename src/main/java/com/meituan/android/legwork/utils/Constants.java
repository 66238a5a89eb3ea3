package com.meituan.android.legwork.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Constants {
    /**
     * Source retention: the annotation is dropped from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressType {
    }
}
