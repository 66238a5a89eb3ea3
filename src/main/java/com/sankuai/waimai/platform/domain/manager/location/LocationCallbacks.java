package com.sankuai.waimai.platform.domain.manager.location;

import com.sankuai.waimai.platform.domain.manager.location.model.RegeoResponse;

/**
 * The answers of the map service's reverse geocoding (geo/GeoRequest, GeoPatchHolder).
 */
public final class LocationCallbacks {
    private LocationCallbacks() {
    }

    /** The address text of a point, or why there is none. */
    public interface RegeoTextCallback {
        void onSuccess(Object address);

        void onFailure(String message);
    }

    /** The city information (address and area code) of a point. */
    public interface RegeoCallback {
        void onSuccess(RegeoResponse.RegeoResult result);
    }
}
