package com.sankuai.waimai.platform.domain.manager.location;

import android.app.Activity;

import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The address the user browses for: pages opened from an old order (its shop, order again) switch
 * it to the order's address first.
 */
public final class LocationHelper {
    private static volatile AddressItem currentAddress;

    private LocationHelper() {
    }

    public static void updateAddress(Activity activity, AddressItem addressItem) {
        if (addressItem != null) {
            currentAddress = addressItem;
        }
    }

    public static AddressItem getCurrentAddress() {
        return currentAddress;
    }
}
