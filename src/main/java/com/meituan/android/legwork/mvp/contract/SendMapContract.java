package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.bean.preview.DeliveryIndexBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 寄件地图页 Contract
 */
public final class SendMapContract {

    public interface SendMapView {
        void showMapError(int errorCode, String errorMsg);

        void hideMapLoading();

        void showLocationLoading();

        void onLocateResult(boolean result, int sendUserWithNoAuth, String msg);

        void onSubmitSuccess(SubmitBean submitBean, Map<String, Object> params);

        /**
         * Callers must not pass null for deliveryIndexBean. The position argument carries no such
         * marker.
         */
        void showDeliveryIndex(@Nonnull DeliveryIndexBean deliveryIndexBean, int deliveryIndexStatus, LatLng position);

        void showDeliveryContent(DeliveryContentBean deliveryContentBean);

        void showOrderPreview(OrderPreviewBean orderPreviewBean);

        void moveMapTo(@Nonnull LatLng location);

        void clearMarkers();

        void onRouteResult(boolean result, int distance, String time);

        void showSearchResult(int resultKind, String keyword, int statusCode, LatLng latLng);

        void selectAddress(UserAddress address, int addressType);
    }

    public interface Presenter {
        /**
         * Nested in an interface, this annotation is implicitly public and static. Source
         * retention keeps it out of the compiled class.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface Status {
        }
    }

}
