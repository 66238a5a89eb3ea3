/*
 * Resolves an incoming store URI into a launch of SCSuperMarketActivity. The entry method
 * a(request, callback) either launches at once with the bare URI, or reads a store id (poi_id,
 * falling back to restaurant_id, or looked up from mt_poi_id through WmStoreApi), writes any
 * selected coordinates into the location stores, and then goes to checkRangeAndOpen or straight to
 * buildBundleAndOpen. The range check runs only when ignore_check is 0 and isOutsideTakeout
 * returns true. buildBundleAndOpen copies URI parameters into a Bundle through fillBundle and
 * passes it to launchIntent, which builds the Intent and reports the outcome to the callback.
 */
package com.sankuai.waimai.store.goods.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.core.base.activity.transfer.TransferActivity;
import com.sankuai.waimai.foundation.location.LocationCache;
import com.sankuai.waimai.foundation.location.v2.HistoryAddressStore;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;
import com.sankuai.waimai.platform.domain.manager.location.LocationStateManager;
import com.sankuai.waimai.platform.restaurant.SchemeProxyService;
import com.sankuai.waimai.reactnative.WmRNActivity;
import com.sankuai.waimai.router.components.i;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;
import com.sankuai.waimai.router.core.j;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.goods.list.model.SCRangeEntity;
import com.sankuai.waimai.store.goods.list.model.SCTagData;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.util.DeferredResolver;

import java.util.HashMap;

public final class SCDispatchHandler extends h {
    /**
     * Read by the PatchProxy.isSupport check at the top of each of this class's own methods; when
     * a check passes, PatchProxy.accessDispatch runs instead and the method body below it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SCDispatchHandler() {
    }

    @Override
    public final void a(@NonNull final j request, @NonNull final g callback) {
        Object[] objArr = {request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8c612cb2c47d46354cb99786361e43d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8c612cb2c47d46354cb99786361e43d");
            return;
        }
        // launchDirectly is checked before dispatchEnabled, so when it is set no parameter is
        // parsed, no location is stored, and the activity gets only the URI with no extras.
        if (DeferredResolver.launchDirectly) {
            launchIntent(request, callback, null);
        } else if (DeferredResolver.dispatchEnabled) {
            Uri uri = request.d_3;
            // -1 marks a missing id; restaurant_id is read only when poi_id is absent or negative.
            long poiId = UriUtils.getLongParam(uri, "poi_id", -1L);
            if (poiId < 0) {
                poiId = UriUtils.getLongParam(uri, "restaurant_id", -1L);
            }
            final String mtPoiId = UriUtils.getStringParam(uri, "mt_poi_id", "");
            String latitude = UriUtils.getStringParam(uri, "mt_selected_latitude", "");
            String longitude = UriUtils.getStringParam(uri, "mt_selected_longitude", "");
            // Any non-zero ignore_check skips the range check on both the direct-id path and the
            // mt_poi_id path.
            final int ignoreCheck = UriUtils.getIntParam(uri, "ignore_check", 0);
            // Both coordinates must be non-empty; if only one is given, nothing location-related
            // is changed.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                try {
                    double latitudeValue = Double.valueOf(latitude).doubleValue();
                    double longitudeValue = Double.valueOf(longitude).doubleValue();
                    // The cache is updated first, then the stored location and address, and the
                    // change notification comes last, after all of them hold the new coordinates.
                    LocationCache.update(latitudeValue, longitudeValue, "");
                    WMLocation location = HistoryAddressStore.getLocation();
                    if (location == null) {
                        location = new WMLocation("SCDispatchHandler");
                    }
                    location.setLatitude(latitudeValue);
                    location.setLongitude(longitudeValue);
                    HistoryAddressStore.setLocation(location);
                    WmAddress address = HistoryAddressStore.getAddress();
                    if (address == null) {
                        address = new WmAddress();
                    }
                    address.setWMLocation(location);
                    // Only the coordinates carry over; the address text is cleared, while an
                    // existing WmAddress object keeps its other fields.
                    address.setAddress("");
                    HistoryAddressStore.setAddress(address);
                    LocationStateManager.onLocationChanged(request.c);
                } catch (Exception e) {
                    LogUtil2.logException(e);
                }
            }
            final String poiName = UriUtils.getStringParam(uri, "poi_name", "");
            // Only a positive id is used directly, so poi_id=0 with a non-empty mt_poi_id takes
            // the lookup branch below.
            if (poiId > 0) {
                if (ignoreCheck != 0 || !isOutsideTakeout()) {
                    buildBundleAndOpen(poiId, request, callback);
                } else {
                    checkRangeAndOpen(poiId, poiName, mtPoiId, request, callback);
                }
            } else if (!TextUtils.isEmpty(mtPoiId)) {
                // A patch for this branch can take it over; when it does, the lookup is skipped
                // and the method returns.
                Object[] objArr2 = {Integer.valueOf(ignoreCheck), poiName, mtPoiId, request, callback};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5270e74ab3efa2df1026d7f424ed869e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5270e74ab3efa2df1026d7f424ed869e");
                    return;
                }
                // Resolve the store id from the partner poi id before dispatching
                WmStoreApi.getInstance("").getTakeoutTag(mtPoiId, new ApiCallback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Object response) {
                        SCTagData sCTagData = (SCTagData) response;
                        Object[] objArr3 = {sCTagData};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "9b38938e415936117d41cf4aeecb4b65", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "9b38938e415936117d41cf4aeecb4b65");
                            return;
                        }
                        long resolvedPoiId = sCTagData.poiId;
                        // isOutsideTakeout is evaluated when the lookup response arrives, not when
                        // the request came in, so the page visible at that later moment decides
                        // whether the range is checked.
                        if (ignoreCheck != 0 || !SCDispatchHandler.this.isOutsideTakeout()) {
                            SCDispatchHandler.this.buildBundleAndOpen(resolvedPoiId, request, callback);
                        } else {
                            SCDispatchHandler.this.checkRangeAndOpen(resolvedPoiId, poiName, mtPoiId, request, callback);
                        }
                    }

                    @Override
                    public final void onFailure(SCApiException sCApiException) {
                        Object[] objArr3 = {sCApiException};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "f646b07998901d52300d6e7ad06bcfcd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "f646b07998901d52300d6e7ad06bcfcd");
                        } else {
                            callback.a(400);
                        }
                    }
                });
            } else {
                callback.a(400);
            }
        } else {
            // Neither path is enabled: nothing is opened, so the request still completes.
            callback.a(400);
        }
    }

    @Override
    public final boolean a(@NonNull j request) {
        // Always returns true, whatever the request holds.
        return true;
    }

    // True unless a takeout page other than the scheme proxy is currently visible
    boolean isOutsideTakeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3e09535a2ef86e0bc7de8ef3ce8473b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3e09535a2ef86e0bc7de8ef3ce8473b")).booleanValue();
        }
        // Only the top activity is inspected; activities below it in the stack do not affect the
        // result.
        Activity visibleActivity = ActivityStack.getInstance().getTopActivity();
        LogUtil2.logFormat("SCDispatchHandler", "SCDispatchHandler VisibleActivity %s", new Object[]{visibleActivity});
        boolean outside;
        // A null top activity, or one that is neither a BaseActivity nor a WmRNActivity, counts as
        // outside.
        if (visibleActivity != null && (visibleActivity instanceof BaseActivity || visibleActivity instanceof WmRNActivity)) {
            String delegateName = "";
            // delegateName stays empty unless the top activity is a TransferActivity with a
            // non-null transferDelegate, in which case it is that delegate's simple class name.
            if ((visibleActivity instanceof TransferActivity) && ((TransferActivity) visibleActivity).transferDelegate != null) {
                delegateName = ((TransferActivity) visibleActivity).transferDelegate.getClass().getSimpleName();
            }
            SchemeProxyService service = com.sankuai.waimai.router.a.a(SchemeProxyService.class, "takeout_scheme_proxy");
            // Example: a TransferActivity whose delegate class name equals
            // service.getActivityName() gives true, as does a null service; a different name gives
            // false.
            if (service != null && !delegateName.equals(service.getActivityName())) {
                LogUtil2.logFormat("SCDispatchHandler", "SchemeProxyActivityName %s", new Object[]{service.getActivityName()});
                outside = false;
            } else {
                outside = true;
            }
        } else {
            outside = true;
        }
        LogUtil2.logFormat("SCDispatchHandler", "isOutIntoTakeout %s", new Object[]{Boolean.valueOf(outside)});
        return outside;
    }

    void checkRangeAndOpen(final long poiId, final String poiName, final String mtPoiId, final j request, final g callback) {
        Object[] objArr = {Long.valueOf(poiId), poiName, mtPoiId, request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d03e27c0491e70b279da99d2faab9ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d03e27c0491e70b279da99d2faab9ef");
        } else {
            // The request completes only inside these callbacks, so the caller's callback fires
            // after the network reply, not when this method returns.
            SGApiClient.getInstance().checkPoiRange(poiId, mtPoiId, new ApiCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object response) {
                    SCRangeEntity sCRangeEntity = (SCRangeEntity) response;
                    Object[] objArr2 = {sCRangeEntity};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "68fc2b343da9a3e34a13d8ea5e783b6d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "68fc2b343da9a3e34a13d8ea5e783b6d");
                    } else if (sCRangeEntity.isOutOfRange()) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("poi_id", String.valueOf(poiId));
                        hashMap.put("poi_name", poiName);
                        GoodsRouter.openPage(request.c, "flashbuy-toofar", hashMap);
                        callback.a(200);
                    } else {
                        SCDispatchHandler.this.buildBundleAndOpen(poiId, request, callback);
                    }
                }

                @Override
                public final void onFailure(SCApiException sCApiException) {
                    Object[] objArr2 = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fed1e2d8032035e640cb778cffcdb136", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fed1e2d8032035e640cb778cffcdb136");
                    } else {
                        // A failed range check does not block the store: it opens the same way as
                        // an in-range reply.
                        SCDispatchHandler.this.buildBundleAndOpen(poiId, request, callback);
                    }
                }
            });
        }
    }

    private void buildBundleAndOpen(long poiId, j request, g callback) {
        Object[] objArr = {Long.valueOf(poiId), request, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05e0aa541e694920667130a03a3a1207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05e0aa541e694920667130a03a3a1207");
            return;
        }
        Bundle bundle = new Bundle();
        // The extras come from the original request URI, while the id is the one given here, which
        // may have been resolved from mt_poi_id and not read from the URI.
        fillBundle(request.d_3, bundle, poiId);
        launchIntent(request, callback, bundle);
    }

    private void fillBundle(Uri uri, Bundle bundle, long poiId) {
        Object[] objArr = {uri, bundle, Long.valueOf(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eefe09789f667b0ebd28c5c88879f938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eefe09789f667b0ebd28c5c88879f938");
            return;
        }
        // The URI's add_to_shopcart becomes the extra need_add, with 0 when absent; foodId
        // defaults to -1 and the string extras to empty.
        bundle.putInt("need_add", UriUtils.getIntParam(uri, "add_to_shopcart", 0));
        bundle.putLong("foodId", UriUtils.getLongParam(uri, "foodId", -1L));
        bundle.putString("order_again", UriUtils.getStringParam(uri, "order_again", ""));
        bundle.putString("from", UriUtils.getStringParam(uri, "from", ""));
        bundle.putLong("poiId", poiId);
        String gSource = UriUtils.getStringParam(uri, "g_source", "");
        // Without a usable g_source, derive it from the legacy "source" parameter
        if (TextUtils.isEmpty(gSource) || "0".equals(gSource)) {
            String source = UriUtils.getStringParam(uri, "source", "");
            // Example: g_source=0 and source=3 give gSource "9"; a source other than 1, 2, 3 or 6
            // leaves gSource as read, empty or "0". A non-empty g_source other than "0" is kept
            // and source is ignored.
            if ("1".equals(source)) {
                gSource = "8";
            } else if ("2".equals(source)) {
                gSource = "10";
            } else if ("3".equals(source)) {
                gSource = "9";
            } else if ("6".equals(source)) {
                gSource = "7";
            }
        }
        bundle.putString("gSource", gSource);
    }

    private void launchIntent(@NonNull j request, @NonNull g callback, @Nullable Bundle bundle) {
        Object[] objArr = {request, callback, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff1d9d70b9d53a284b1acfb975617ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff1d9d70b9d53a284b1acfb975617ce3");
            return;
        }
        // The same Intent shape serves every launch: the target activity, the request URI as data,
        // and extras only when a bundle is given.
        Intent intent = new Intent(request.c, SCSuperMarketActivity.class);
        intent.setData(request.d_3);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        i.a(intent, request);
        request.b("com.sankuai.waimai.router.activity.limit_package", Boolean.FALSE);
        // The callback receives whatever value the start call returns for this intent.
        callback.a(com.sankuai.waimai.router.components.h.a(request, intent));
    }
}
