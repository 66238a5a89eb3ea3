/*
 * Subscribes to a reverse-geocoding RegeoResponse and passes its result to a RegeoCallback on
 * success. Failed replies and errors reach the callback in no form.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.location.LocationCallbacks;
import com.sankuai.waimai.platform.domain.manager.location.model.RegeoResponse;

public final class GeoPatchHolder$1 extends RetrofitHelper.ResponseSubscriber<RegeoResponse> {
        /**
         * May be null; both handlers check it before use.
         */
        public final LocationCallbacks.RegeoCallback callback;
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Stores the callback as given; null is accepted.
         */
        public GeoPatchHolder$1(LocationCallbacks.RegeoCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onNext(RegeoResponse regeoResponse) {
            Object[] objArr = {regeoResponse};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "494a9d007a2fc73bf2528b5e367e6389", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "494a9d007a2fc73bf2528b5e367e6389");
                return;
            }
            // Success needs all three conditions: a non-null response, status 200 and a non-null
            // result. A reply with status 500, or status 200 with a null result, is dropped
            // silently, so the callback receives no call at all.
            if (regeoResponse != null && regeoResponse.status == 200 && regeoResponse.result != null) {
                RegeoResponse.RegeoResult regeoResult = regeoResponse.result;
                if (this.callback != null) {
                    this.callback.onSuccess(regeoResult);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6dabb86553bd75034d4097331d01d565", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6dabb86553bd75034d4097331d01d565");
            } else if (this.callback != null) {
                // errors are not forwarded to the callback
                th.getMessage();
            }
        }
    }
