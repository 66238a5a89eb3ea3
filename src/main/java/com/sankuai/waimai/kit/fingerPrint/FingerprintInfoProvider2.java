/*
 * Gives out a FingerprintInfoProvider from the common fingerprint library.
 */
package com.sankuai.waimai.kit.fingerPrint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;

public interface FingerprintInfoProvider2 {
    FingerprintInfoProvider getProvider();
}
