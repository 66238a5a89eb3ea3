/*
 * Fetches the vertical POI list for a category page through SGApiClient and reports the result to
 * a Callback2. The loading flag blocks a second fetch while one is active. fetchPoiVerticality
 * returns without a request when the flag is set, sets it before it chooses a path, and clears it
 * again later. A refresh of a new-style page takes a simple request, and the flag is cleared right
 * after that request is issued. Every other call takes the paged request, whose callbacks clear
 * the flag on success, failure or finish. Both paths run boldingListToPoiVerticality on a
 * successful response and send failures to the fallback, network error or error callbacks.
 */
package com.sankuai.waimai.store.poi.list.model;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class PoiVerticalityLoader {
    public static ChangeQuickRedirect redirector;
    /**
     * Set at the start of each accepted fetch; cleared by this class's request callbacks and also
     * by PoiVerticalityCallback.
     */
    public boolean loading;

    /**
     * Result sink for a fetch; on the paths shown, each onSuccess or onFailure from the network
     * layer maps to exactly one of these methods.
     */
    public interface Callback2 {
        void onError(String message);

        /**
         * Receives the response data carried by a failed request whose code is 2.
         */
        void onFallback(PoiVerticalityDataResponse poiVerticalityDataResponse);

        void onNetworkError();

        void onSuccess(PoiVerticalityDataResponse poiVerticalityDataResponse);
    }

    /**
     * Does nothing for every outcome, so a subclass overrides only the outcomes it handles.
     */
    public static class EmptyCallback implements Callback2 {
        @Override // com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader.Callback2
        public void onFallback(PoiVerticalityDataResponse poiVerticalityDataResponse) {
        }

        @Override // com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader.Callback2
        public void onNetworkError() {
        }

        @Override // com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader.Callback2
        public void onSuccess(PoiVerticalityDataResponse poiVerticalityDataResponse) {
        }

        @Override // com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader.Callback2
        public void onError(String message) {
        }
    }

    public PoiVerticalityLoader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // If the hook claims the constructor this assignment is skipped, but the field already
            // defaults to false.
            this.loading = false;
        }
    }

    public final void fetchPoiVerticality(String requestTag, PoiListParam poiListParam, boolean isRefresh, long filterId, String traceInfo, String extraInfo, final Callback2 callback2) {
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The boolean and long arguments are boxed into the hook's argument array; when the hook
        // handles the call, the loading guard is neither checked nor changed.
        if (PatchProxy.isSupport(new Object[]{requestTag, poiListParam, new Byte(isRefresh ? (byte) 1 : (byte) 0), new Long(filterId), traceInfo, extraInfo, callback2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestTag, poiListParam, new Byte(isRefresh ? (byte) 1 : (byte) 0), new Long(filterId), traceInfo, extraInfo, callback2}, this, changeQuickRedirect, false, "");
        } else if (!this.loading) {
            this.loading = true;
            // Only a refresh of a new-style page takes the simple request. A new-style page
            // loading a later page, or any old-style call, falls through to the paged request.
            if (poiListParam.isNewStyle && isRefresh) {
                Object[] objArr = {requestTag, poiListParam, new Long(filterId), traceInfo, callback2};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else {
                    // filterId is narrowed to int here, so values outside the int range wrap; for
                    // example, 5000000000 becomes 705032704. isNewStyle is always true on this
                    // path, so the style flag sent is 1.
                    SGApiClient.getInstance(requestTag).requestPoiVerticalitySimple(String.valueOf(poiListParam.categoryType), (int) filterId, Statistics.getSession(), Statistics.getUnionId(), traceInfo, poiListParam.filterCode, poiListParam.isNewStyle ? 1 : 0, new ApiCallback2() {
                        public static ChangeQuickRedirect localRedirector;

                        @Override
                        public final void onSuccess(Object response) {
                            PoiVerticalityDataResponse poiVerticalityDataResponse = (PoiVerticalityDataResponse) response;
                            Object[] objArr2 = {poiVerticalityDataResponse};
                            ChangeQuickRedirect changeQuickRedirect3 = localRedirector;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                                return;
                            }
                            // Unlike the paged path, this callback neither touches loading nor
                            // calls its superclass methods.
                            poiVerticalityDataResponse.boldingListToPoiVerticality();
                            callback2.onSuccess(poiVerticalityDataResponse);
                        }

                        @Override
                        public final void onFailure(SCApiException sCApiException) {
                            Object[] objArr2 = {sCApiException};
                            ChangeQuickRedirect changeQuickRedirect3 = localRedirector;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                            } else if (sCApiException.code == 2 && sCApiException.data != null) {
                                callback2.onFallback((PoiVerticalityDataResponse) sCApiException.data);
                            } else if (sCApiException.isNetworkError()) {
                                callback2.onNetworkError();
                            } else {
                                callback2.onError(sCApiException.errorMsg);
                            }
                        }
                    });
                }
                // The flag is cleared as soon as the request is issued, not when it completes, so
                // another fetch can start while this one is still in flight.
                this.loading = false;
                return;
            }
            // Paged request with a fixed page size of 20 for poiListParam.pageIndex. It sends the
            // category, sub-category, sort, filter, tag and scene together with the caller's trace
            // and extra info, and it forwards isRefresh as is.
            SGApiClient.getInstance(requestTag).requestPoiVerticality(poiListParam.pageIndex, 20, poiListParam.categoryType, poiListParam.subCategoryType, poiListParam.sortType, Statistics.getSession(), Statistics.getUnionId(), filterId, poiListParam.isNewStyle ? 1 : 0, isRefresh, traceInfo, poiListParam.tagCode, extraInfo, poiListParam.scene, new ApiCallback2() {
                public static ChangeQuickRedirect localRedirector;

                @Override
                public final void onSuccess(Object response) {
                    PoiVerticalityDataResponse poiVerticalityDataResponse = (PoiVerticalityDataResponse) response;
                    Object[] objArr2 = {poiVerticalityDataResponse};
                    ChangeQuickRedirect changeQuickRedirect3 = localRedirector;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    // Clears loading before forwarding the result, so the callback may start the
                    // next page at once.
                    super.onSuccess(poiVerticalityDataResponse);
                    PoiVerticalityLoader.this.loading = false;
                    poiVerticalityDataResponse.boldingListToPoiVerticality();
                    callback2.onSuccess(poiVerticalityDataResponse);
                }

                @Override
                public final void onFailure(SCApiException sCApiException) {
                    Object[] objArr2 = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect3 = localRedirector;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    super.onFailure(sCApiException);
                    PoiVerticalityLoader.this.loading = false;
                    // Same order as the simple path: fallback data first, then network errors,
                    // then onError.
                    if (sCApiException.code == 2 && sCApiException.data != null) {
                        callback2.onFallback((PoiVerticalityDataResponse) sCApiException.data);
                        return;
                    }
                    if (sCApiException.isNetworkError()) {
                        callback2.onNetworkError();
                        return;
                    }
                    callback2.onError(sCApiException.errorMsg);
                }

                @Override
                public final void onFinish() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = localRedirector;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    super.onFinish();
                    // If onFinish is invoked, this resets the flag even when a patched onSuccess
                    // or onFailure skipped its own reset.
                    PoiVerticalityLoader.this.loading = false;
                }
            });
        }
    }
}
