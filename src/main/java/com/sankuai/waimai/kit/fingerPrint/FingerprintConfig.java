package com.sankuai.waimai.kit.fingerPrint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;

/**
 * The app's settings for fingerprint collection: the provider handed to each collection.
 */
public final class FingerprintConfig {
    public static FingerprintInfoProvider provider;

    private FingerprintConfig() {
    }
}
