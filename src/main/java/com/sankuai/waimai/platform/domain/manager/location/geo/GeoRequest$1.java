/*
 * Handles the reply to a text reverse-geocoding request tied to a GeoRequest, reporting each
 * outcome to ErrorCodeMapper and the RegeoTextCallback. onNext does nothing once the request is
 * cancelled. Otherwise it reports 13031 on failure or 13020 on success, using the regeo label
 * string and the request's start time. onError always reports 13031 and forwards the exception
 * message.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.location.LocationCallbacks;
import com.sankuai.waimai.platform.domain.manager.location.model.RegeoText;

public final class GeoRequest$1 extends RetrofitHelper.ResponseSubscriber<RegeoText> {
    /**
     * Supplies the cancelled flag, application context and start time that both handlers read.
     */
    public final GeoRequest request;
    public final LocationCallbacks.RegeoTextCallback callback;
    public static ChangeQuickRedirect patchRedirect;

    public GeoRequest$1(GeoRequest geoRequest, LocationCallbacks.RegeoTextCallback regeoTextCallback) {
        request = geoRequest;
        callback = regeoTextCallback;
    }

    @Override
    public final void onNext(RegeoText regeoText) {
        Object[] objArr = {regeoText};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95b72526fb237fe1b2d3ac356c6cfbb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95b72526fb237fe1b2d3ac356c6cfbb2");
        } else if (!request.cancelled) {
            // Fails on a null reply, any status other than 200, or a null or empty result.
            // onFailure gets the result text whenever a reply exists. For example, status 404 with
            // result "x" passes "x", while a null reply passes null.
            if (regeoText == null || regeoText.status != 200 || TextUtils.isEmpty(regeoText.result)) {
                if (callback != null) {
                    callback.onFailure(regeoText != null ? regeoText.result : null);
                }
                // startTime is cast from long to int for the report.
                ErrorCodeMapper.getInstance().report(13031, request.appContext.getResources().getString(R.string.wm_cat_regeo), (int) request.startTime);
                return;
            }
            // On success the report is sent before the callback runs, the reverse of the failure
            // path.
            ErrorCodeMapper.getInstance().report(13020, request.appContext.getResources().getString(R.string.wm_cat_regeo), (int) request.startTime);
            if (callback != null) {
                callback.onSuccess(regeoText.result);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5ae7276f4e2df571554853ef46f6cda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5ae7276f4e2df571554853ef46f6cda");
        } else {
            if (callback != null) {
                // getMessage may return null, and that value is passed on as it is.
                callback.onFailure(th.getMessage());
            }
            ErrorCodeMapper.getInstance().report(13031, request.appContext.getResources().getString(R.string.wm_cat_regeo), (int) request.startTime);
        }
    }
}
