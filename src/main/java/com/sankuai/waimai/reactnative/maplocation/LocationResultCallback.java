/*
 * Receives the result of one device locate request and forwards it to the map listener held by the
 * LocationTickSubscriber that issued the request.
 */
package com.sankuai.waimai.reactnative.maplocation;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.callback.DeviceLocateCallback;

public final class LocationResultCallback implements DeviceLocateCallback {
    public static ChangeQuickRedirect quickRedirect;

    public final LocationTickSubscriber subscriber;

    public LocationResultCallback(LocationTickSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onLocation(@Nullable WMLocation location) {
        // When PatchProxy supports this method, the call goes to accessDispatch and the forwarding
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "d6f388832e8a46d6e3de8148160bf60a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "d6f388832e8a46d6e3de8148160bf60a");
            return;
        }

        // A null location, or a subscriber created without a listener, ends the call without
        // notifying anyone.
        if (location != null && subscriber.listener != null) {
            subscriber.listener.onLocationChanged(location);
        }
    }
}
