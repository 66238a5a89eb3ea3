/*
 * Supplies the map component with a location source and a fixed source name, and owns the
 * subscription field that its adapters write when locating starts and read when stopping.
 */
package com.sankuai.waimai.reactnative.maplocation;

import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.qcs.android.map.interfaces.LocationSource2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

/* Map的定位源，定时定位并回调用户的当前位置 */
public final class MapLocationSourceProvider implements MRNMapViewProvider {
    public static ChangeQuickRedirect quickRedirect;

    Subscription subscription;

    @Override
    public LocationSource2 getCameraPosition() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a73e19509a0e16fedc80ff3e707cf46f", 4611686018427387904L)) {
            return (LocationSource2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a73e19509a0e16fedc80ff3e707cf46f");
        }
        // A new adapter is built per call, and all of them share this field, so an adapter that
        // starts locating later replaces the subscription stored by an earlier one.
        return new LocationSourceAdapter(this);
    }

    @Override
    public String getSourceName() {
        return "waimai_c";
    }
}
