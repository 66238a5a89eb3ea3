/*
 * Subscriber for a delivery-place request made for a GeoPresenter. A successful reply is cast to
 * DeliveryPlaceBean and passed to showDeliveryPlace. A failure passes the status and message to
 * showPoiError. Both paths check isViewAttached first, so a late reply is dropped, and neither
 * touches a loading indicator.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.address.DeliveryPlaceBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GeoPresenter$1 extends ApiSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GeoPresenter presenter;

    @Override
    public final void onSuccess(Object response) {
        DeliveryPlaceBean deliveryPlaceBean = (DeliveryPlaceBean) response;
        if (PatchProxy.isSupport(new Object[]{deliveryPlaceBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliveryPlaceBean}, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().showDeliveryPlace(deliveryPlaceBean);
        }
    }

    public GeoPresenter$1(GeoPresenter geoPresenter) {
        this.presenter = geoPresenter;
    }

    @Override
    public final void onFailure(boolean sign, int status, String message) {
        // sign is boxed as byte 1 or 0 only for the PatchProxy argument array and is not read
        // otherwise.
        Object[] objArr = {sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().showPoiError(status, message);
        }
    }
}
