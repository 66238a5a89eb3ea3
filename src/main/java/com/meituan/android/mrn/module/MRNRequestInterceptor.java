package com.meituan.android.mrn.module;

/**
 * The app's step on the requests that React Native pages make; set on MRNConfigManager.
 */
public interface MRNRequestInterceptor {
}
