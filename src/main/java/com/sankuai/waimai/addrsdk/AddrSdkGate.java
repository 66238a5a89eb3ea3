package com.sankuai.waimai.addrsdk;

import com.sankuai.waimai.addrsdk.manager.AddressManager;

/**
 * Open once the host app has initialised the address SDK.
 */
public final class AddrSdkGate {
    public static boolean isEnabled() {
        return AddressManager.getInstance().isInitialized();
    }
}
