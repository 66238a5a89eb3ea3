package com.sankuai.waimai.addrsdk.retrofit;

/**
 * Open once the address API has a base URL.
 */
public final class RetrofitGate {
    public static boolean isEnabled() {
        return AddressRetrofit.isInitialized();
    }
}
