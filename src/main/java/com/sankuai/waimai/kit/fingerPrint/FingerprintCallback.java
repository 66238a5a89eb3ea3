/*
 * Receives the fingerprint string once a collection yields a non-null value.
 */
package com.sankuai.waimai.kit.fingerPrint;

public interface FingerprintCallback {
    public void onResult(String fingerPrint);
}
