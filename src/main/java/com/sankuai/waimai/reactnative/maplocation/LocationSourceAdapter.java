/*
 * Feeds the map library's location source from the app's own locating. Setting a listener and
 * calling activate starts an RxJava interval whose subscription is stored on the shared provider.
 * Each tick makes a LocationTickSubscriber request a locate, and its LocationResultCallback passes
 * the result to the listener. Setting a null listener cancels the interval through that stored
 * subscription.
 */
package com.sankuai.waimai.reactnative.maplocation;

import com.meituan.qcs.android.map.interfaces.LocationSource2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/* 适配器，使用外卖自己的定位SDK定位并把结果回调给库（定时定位） */
public final class LocationSourceAdapter implements LocationSource2 {
    public static ChangeQuickRedirect quickRedirect;

    public final MapLocationSourceProvider provider;

    public LocationSourceAdapter(MapLocationSourceProvider provider) {
        this.provider = provider;
    }

    /** The map's listener: activate() starts the timed locating for it; a null one stops it. */
    private LocationSource2.LocationListener2 listener;

    @Override
    public void activate() {
        // Passes whatever listener was last set; if none was set yet, ticks still trigger locates
        // but LocationResultCallback drops their results.
        startLocating(listener);
    }

    @Override
    public void setLocationListener(LocationSource2.LocationListener2 listener) {
        this.listener = listener;
        if (listener == null) {
            stopLocating();
        }
    }

    /* 开始定时定位：1秒后开始，每5秒一次 */
    public void startLocating(LocationSource2.LocationListener2 listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "a7708fb0dbf44a512379145fd1a666af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "a7708fb0dbf44a512379145fd1a666af");
            return;
        }
        LogUtil2.log("WMLocationSourceProvide", "active");
        // The subscription lives on the provider so stopLocating can cancel it later. Ticks come
        // from the computation scheduler and are moved to the main thread, so each locate request
        // starts there.
        this.provider.subscription =
            Observable.interval(1L, 5L, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocationTickSubscriber(this, listener));
    }

    /* 停止定时定位 */
    public void stopLocating() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e94dc796dfc4a6d7ec84dc18978fc8d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e94dc796dfc4a6d7ec84dc18978fc8d8");
            return;
        }
        LogUtil2.log("WMLocationSourceProvide", "deactivate");

        // Nothing is unsubscribed when locating was never started or is already cancelled.
        if (provider.subscription != null && !provider.subscription.isUnsubscribed()) {
            provider.subscription.unsubscribe();
        }
    }
}
