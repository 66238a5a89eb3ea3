/*
 * Receives the city-level reverse-geocode result from the lookup started in
 * LocationManager2.requestRegeo. It stores the result's adcode and address in LocationStore, both
 * as the current values and as the last-known values. Only success is handled in this class, so a
 * failed lookup changes nothing here.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocationStore;
import com.sankuai.waimai.platform.domain.manager.location.model.RegeoResponse;

public final class LocationManager2$2 implements LocationCallbacks.RegeoCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final LocationManager2 manager;

    public LocationManager2$2(LocationManager2 locationManager2) {
        this.manager = locationManager2;
    }

    @Override
    public final void onSuccess(RegeoResponse.RegeoResult regeoResult) {
        if (PatchProxy.isSupport(new Object[]{regeoResult}, this, quickRedirect, false, "bc09c18fd1071b5dab70002df0da16e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{regeoResult}, this, quickRedirect, false, "bc09c18fd1071b5dab70002df0da16e1");
            return;
        }
        // The same adcode and address go into both the current and the last-known slots, so after
        // this call both pairs hold equal values.
        LocationStore.setAdcode(regeoResult.adcode);
        LocationStore.setAddress(regeoResult.address);
        LocationStore.setLastAdcode(regeoResult.adcode);
        LocationStore.setLastAddress(regeoResult.address);
    }
}
