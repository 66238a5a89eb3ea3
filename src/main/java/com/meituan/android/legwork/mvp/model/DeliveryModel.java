/*
 * Supplies the address-selection screen with two remote lookups: a paged query of supported
 * delivery places and a reverse geocode. Each is guarded by a Robust patch check and is otherwise
 * delegated directly to CommonAPIService. Both return the service's Observable without
 * subscribing, so the presenter decides the threads and handles the results. There is no shared
 * state apart from the static redirect.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.address.DeliveryPlaceBean;
import com.meituan.android.legwork.bean.address.MtRevGeoBean;
import com.meituan.android.legwork.mvp.contract.AddressSelectContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.response.MapBaseEntity;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class DeliveryModel implements AddressSelectContract.PlaceApi {
    public static ChangeQuickRedirect redirect;

    @Override // com.meituan.android.legwork.mvp.contract.AddressSelectContract.PlaceApi
    public final Observable<BaseEntity<DeliveryPlaceBean>> fetchDeliveryPlace(int cityId, int areaLevel, int pageSize, int pageIndex, int longitude, int latitude, int queryScene) {
        // All seven ints are boxed in declaration order for the patch; whatever the patch returns
        // is cast to Observable on the next line, so a result of another type fails there.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cityId), Integer.valueOf(areaLevel), Integer.valueOf(pageSize), Integer.valueOf(pageIndex), Integer.valueOf(longitude), Integer.valueOf(latitude), Integer.valueOf(queryScene)}, this, redirect, false, "38eb50ba45cb2a68c0b7bd6f8be62670", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cityId), Integer.valueOf(areaLevel), Integer.valueOf(pageSize), Integer.valueOf(pageIndex), Integer.valueOf(longitude), Integer.valueOf(latitude), Integer.valueOf(queryScene)}, this, redirect, false, "38eb50ba45cb2a68c0b7bd6f8be62670");
        }
        // Parameters are forwarded in the same order; pageSize and pageIndex are passed through
        // untouched, so any paging arithmetic belongs to the caller.
        return ServiceManager.getInstance().getService(CommonAPIService.class).querySupportDeliveryPlace(cityId, areaLevel, pageSize, pageIndex, longitude, latitude, queryScene);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressSelectContract.PlaceApi
    public final Observable<BaseEntity<MapBaseEntity<MtRevGeoBean>>> reverseGeocode(String location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirect, false, "9cb93db7091b5739aaf025a126a25ed3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{location}, this, redirect, false, "9cb93db7091b5739aaf025a126a25ed3");
        }
        // The location string goes to regeo exactly as the caller built it, and the response
        // arrives wrapped twice, a MapBaseEntity inside a BaseEntity.
        return ServiceManager.getInstance().getService(CommonAPIService.class).regeo(location);
    }
}
