package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;

import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WmAddress;

/**
 * Tells the pages that listen for the current address that it changed without a new fix (e.g. a
 * link set the position through LocationCache).
 */
public final class LocationStateManager {

    private LocationStateManager() {
    }

    public static void onLocationChanged(Context context) {
        WmAddress address = LocationManager2.getInstance().getCurrentAddress();
        if (address != null) {
            LocationManager2.getInstance().notifyAddressChanged(address, false);
        }
    }
}
