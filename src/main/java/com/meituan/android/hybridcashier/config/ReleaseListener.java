/*
 * Callback that HybridCashierPhasedRelease runs after each fully parsed rollout payload.
 */
package com.meituan.android.hybridcashier.config;

public interface ReleaseListener {

    void onConfigChanged();

}
