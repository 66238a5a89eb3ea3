/*
 * Declares PlaceApi and PoiSelectView for the POI search page. PlaceApi fetches delivery places
 * and reverse-geocodes a point, and each method returns an RxJava Observable of a BaseEntity.
 * PoiSelectView receives the chosen POI, the delivery places, keyword results or an error.
 */
package com.meituan.android.legwork.mvp.contract;

import android.support.annotation.NonNull;

import com.meituan.android.legwork.bean.address.DeliveryPlaceBean;
import com.meituan.android.legwork.bean.address.MtRevGeoBean;
import com.meituan.android.legwork.bean.address.PoiBean;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.response.MapBaseEntity;

import rx.Observable;

/**
 * POI 搜索选址页 Contract
 */
public final class AddressSelectContract {

    public interface PoiSelectView {
        void showPoiError(int errorCode, String errorMsg);

        void onPoiSelected(@NonNull PoiBean poiBean, boolean fromSearch);

        void showDeliveryPlace(DeliveryPlaceBean deliveryPlaceBean);

        void showKeywordResult(String keyword, boolean fromFav);
    }

    public interface PlaceApi {
        /**
         * All seven parameters are ints matched by position, so a swapped argument compiles
         * without any warning.
         */
        Observable<BaseEntity<DeliveryPlaceBean>> fetchDeliveryPlace(int sortId, int bizcate, int cityId, int favorTab, int retry, int keyId, int resultId);

        Observable<BaseEntity<MapBaseEntity<MtRevGeoBean>>> reverseGeocode(String point);
    }

}
