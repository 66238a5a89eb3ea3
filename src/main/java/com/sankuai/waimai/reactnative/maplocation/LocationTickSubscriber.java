/*
 * Turns each interval tick into one device locate request, keeping the adapter and the map
 * listener so that every request's callback can reach that listener.
 */
package com.sankuai.waimai.reactnative.maplocation;

import com.meituan.qcs.android.map.interfaces.LocationSource2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;

import rx.Observer;

/* 定时获取位置 */
public final class LocationTickSubscriber implements Observer {
    public static ChangeQuickRedirect quickRedirect;

    public final LocationSourceAdapter adapter;
    public final LocationSource2.LocationListener2 listener;

    public LocationTickSubscriber(LocationSourceAdapter adapter, LocationSource2.LocationListener2 listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onNext(Object tick) {
        // The tick is cast to Long only to pass it to PatchProxy; when a patch is supported, no
        // locate request is made.
        if (PatchProxy.isSupport(new Object[]{(Long) tick}, this, quickRedirect, false, "73132e257416dfb96f82aeedb38f8cb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(Long) tick}, this, quickRedirect, false, "73132e257416dfb96f82aeedb38f8cb5");
            return;
        }

        // A new callback is built for every tick, and the tick's value itself is not used.
        LocationManager2.getInstance().locate(new LocationResultCallback(this), false, "SelfDeliveryMap", false);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
