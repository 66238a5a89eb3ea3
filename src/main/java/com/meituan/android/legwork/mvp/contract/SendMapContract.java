/*
 * Declares SendMapView and a Presenter for the send map page. The Presenter loads delivery
 * content, map info at a LatLng and a preview. It also opens address editors and selectors, and
 * applies the results they return through an Intent, keyed by an int address type. The View
 * receives the matching success or failure callbacks, loading state, a login redirect, a location
 * and a selected address.
 */
package com.meituan.android.legwork.mvp.contract;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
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
        void onDeliveryContentFailed(int errorCode, String errorMsg);

        void hideLoading();

        void showLoading();

        void gotoLogin();

        void onSubmitSuccess(SubmitBean submitBean, Map<String, Object> params);

        void onSubmitFailed(boolean noNetwork, int code, String msg);

        /**
         * Both map callbacks take deliveryIndexStatus and the position back, so the View learns
         * which status and location a load was for, whether it succeeded or failed.
         */
        void onMapInfoLoaded(@Nonnull DeliveryIndexBean deliveryIndexBean, int deliveryIndexStatus, LatLng position);

        void onMapInfoFailed(int code, String msg, int deliveryIndexStatus, LatLng position);

        void onDeliveryContentLoaded(DeliveryContentBean deliveryContentBean);

        void onPreviewSuccess(OrderPreviewBean orderPreviewBean);

        void onPreviewFailed(boolean noNetwork, int code, String msg);

        void onLocationReady(@Nonnull LatLng location);

        void onAddressSelected(UserAddress address, int addressType);
    }

    public interface Presenter {
        void loadDeliveryContent();

        void loadMapInfo(LatLng location, int reason);

        void loadPreview();

        void openAddressEditor(Fragment fragment, int addressType);

        void onAddressResult(Intent data, int addressType);

        void openAddressSelector(Activity activity, int addressType);

        void onMrnResult(Intent data, int addressType);

        void resetRecipient(int addressType);

        void setAddress(OrderAddress address, int type);

        boolean isPreviewState();

        /**
         * Status is nested in Presenter with SOURCE retention, so it leaves no trace in compiled
         * code.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface Status {
        }
    }

}
