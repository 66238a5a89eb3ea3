package com.sankuai.waimai.platform.provider;

/**
 * A router service (MtGuardHelper loads every one) naming the request paths of its part that get
 * the device identification header, and those that are encrypted.
 */
public interface MtGuardAndEncryptProvider {
    void registerMtGuardProvider(GuardProviderRegistry guardProviderRegistry);

    void registerEncryptProvider(GuardProviderRegistry guardProviderRegistry);
}
