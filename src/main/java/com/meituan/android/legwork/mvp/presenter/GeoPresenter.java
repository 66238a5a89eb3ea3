/*
 * Presenter for a POI-select view that turns a location string into the first POI of a
 * reverse-geocode result. The constructor creates a DeliveryModel as the PlaceApi. loadReverseGeo
 * runs the request on the IO scheduler, delivers the result on the Android main thread and
 * registers the subscription with addSubscription. The caller's flag is carried unchanged to
 * whichever view callback ends the request.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.address.MtRevGeoBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.AddressSelectContract;
import com.meituan.android.legwork.mvp.model.DeliveryModel;
import com.meituan.android.legwork.net.response.MapBaseEntity;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GeoPresenter extends BasePresenter<AddressSelectContract.PoiSelectView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor, but left null if the constructor is redirected through PatchProxy,
     * because the early return skips the assignment.
     */
    public AddressSelectContract.PlaceApi model;

    public GeoPresenter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.model = new DeliveryModel();
    }

    public final void loadReverseGeo(String location, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{location, flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
        } else if (isViewAttached()) {
            // subscribeOn and unsubscribeOn put the request and its teardown on the IO scheduler.
            // observeOn makes both callbacks run on the main thread, where the view is touched.
            Observable compose = this.model.reverseGeocode(location).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ApiSubscriber subscriber = new ApiSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFailure(boolean sign, int status, String message) {
                    Object[] objArr = new Object[]{sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (GeoPresenter.this.isViewAttached()) {
                        // A failure gives showKeywordResult only the message string, not the
                        // status, along with the caller's flag.
                        GeoPresenter.this.getView().showKeywordResult(message, flag);
                    }
                }

                @Override
                public final void onSuccess(Object response) {
                    MapBaseEntity mapBaseEntity = (MapBaseEntity) response;
                    Object[] objArr = {mapBaseEntity};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (GeoPresenter.this.isViewAttached()) {
                        // A reply is accepted only if it meets all of these: it is non-null, has
                        // status 200, has a non-null result, has a non-null and non-empty pois
                        // list, and has a non-null first entry. For example, status 200 with an
                        // empty pois list fails the size check and goes to onFailure(false, 100,
                        // ""), which shows an empty message.
                        if (mapBaseEntity == null || mapBaseEntity.status != 200 || ((MtRevGeoBean) mapBaseEntity.result) == null || ((MtRevGeoBean) mapBaseEntity.result).pois == null || ((MtRevGeoBean) mapBaseEntity.result).pois.size() <= 0 || ((MtRevGeoBean) mapBaseEntity.result).pois.get(0) == null) {
                            onFailure(false, 100, "");
                            return;
                        }
                        // Only the first POI is passed on; any later entries are ignored.
                        GeoPresenter.this.getView().onPoiSelected(((MtRevGeoBean) mapBaseEntity.result).pois.get(0), flag);
                    }
                }
            };
            addSubscription(compose.subscribe(subscriber));
        }
    }
}
