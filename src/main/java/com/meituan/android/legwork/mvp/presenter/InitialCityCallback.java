/*
 * Turns the response of a location search into the map's starting point. When the result holds at
 * least one POI, the first POI's location is parsed into a LatLng and passed to the view. When the
 * response is null or has no POIs, or the request fails, the view gets the fallback LatLng given
 * to the constructor instead. Both paths hide loading first, and the view is touched only while it
 * is attached.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.mtmap.MtAddressSearchResponse;
import com.meituan.android.legwork.net.response.MapBaseEntity;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.address.LatLngParser;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class InitialCityCallback extends ApiSubscriber {
    /**
     * Fallback coordinate, delivered by onFailure when no POI location can be used.
     */
    private final LatLng latLng;
    private final SendMapPresenter presenter;
    
    public InitialCityCallback(SendMapPresenter presenter, LatLng latLng) {
        this.presenter = presenter;
        this.latLng = latLng;
    }
    
    @Override
    public final void onSuccess(Object o) {
        MapBaseEntity<MtAddressSearchResponse> response = (MapBaseEntity<MtAddressSearchResponse>) o;
        if (response == null || response.result == null
                || response.result.pois == null || response.result.pois.isEmpty()) {
            // An empty result goes through onFailure with code -2, so it gets the same fallback
            // handling as a network error.
            onFailure(false, -2, "");
        } else {
            if (presenter.isViewAttached()) {
                presenter.logMessage("获取初始城市经纬度成功");
                presenter.getView().hideLoading();
                presenter.getView().onLocationReady(
                        LatLngParser.parse(response.result.pois.get(0).location));
            }
        }
    }
    
    @Override
    public final void onFailure(boolean noNetwork, int code, String msg) {
        presenter.logMessage("获取初始城市经纬度失败");
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().onLocationReady(latLng);
        }
    }
}
