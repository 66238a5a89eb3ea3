/*
 * Receives the city-info response that LocationAdapter requests after a fix, and writes the city
 * id and name into LocationStore. LocationAdapter creates a new instance for each request and
 * passes it to LocationNetUtils.request. A null response or null data stores nothing, and errors
 * are ignored, so the cached city stays as it was.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocationStore;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.net.LocationNetUtils;

public final class LocationAdapter$2 extends LocationNetUtils.ResponseSubscriber {
    public static ChangeQuickRedirect quickRedirect;
    public final LocationAdapter adapter;

    public LocationAdapter$2(LocationAdapter locationAdapter) {
        this.adapter = locationAdapter;
    }

    @Override
    public final void onNext(Object obj) {
        // The cast runs before the patch check, so an object of another type fails here with a
        // ClassCastException.
        LocationBaseResponse locationBaseResponse = (LocationBaseResponse) obj;
        if (PatchProxy.isSupport(new Object[]{locationBaseResponse}, this, quickRedirect, false, "873b19a7b2eeaa34dbf54578b9e7994a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationBaseResponse}, this, quickRedirect, false, "873b19a7b2eeaa34dbf54578b9e7994a");
        } else if (locationBaseResponse == null || locationBaseResponse.data == null) {
        } else {
            // data is cast to CityResponse here and again on the next line; the id is written
            // before the name.
            LocationStore.setCityId(((CityResponse) locationBaseResponse.data).id);
            LocationStore.setCityName(((CityResponse) locationBaseResponse.data).city);
        }
    }

    /**
     * A failed request leaves the city id and name in LocationStore unchanged.
     */
    @Override
    public final void onError(Throwable th) {
    }
}
