/*
 * Receives the result of the recommended-keyword request that SearchTipDispatcher starts and hands
 * it back to the dispatcher's static applyRecommendResponse. On success the response is passed on
 * unchanged, and on failure null is passed instead, so both paths end in the same show-or-hide
 * decision for the tip view.
 */
package com.sankuai.waimai.store.widget.searchtip;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.model.RecommendSearchResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class SearchTipDispatcher$1 extends ApiCallback2<RecommendSearchResponse> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dispatcher whose view gets the outcome; requestSearchTip sets it once, through the
     * constructor.
     */
    public final SearchTipDispatcher dispatcher;

    public SearchTipDispatcher$1(SearchTipDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback2
    public final void onSuccess(RecommendSearchResponse rsp) {
        RecommendSearchResponse recommendSearchResponse = rsp;
        Object[] objArr = {recommendSearchResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch proxy reports a redirect for this method, the patched code runs and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2b413f34b942a88face634edd289f34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2b413f34b942a88face634edd289f34");
            return;
        }
        SearchTipDispatcher.applyRecommendResponse(this.dispatcher, recommendSearchResponse);
    }

    @Override // com.sankuai.waimai.store.base.net.ApiCallback2
    public final void onFailure(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76871634316dbb5a57cb9eec5f41f2d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76871634316dbb5a57cb9eec5f41f2d1");
            return;
        }
        // A failed request is reported as a null response, which applyRecommendResponse treats
        // like an empty keyword list, so the tip is hidden.
        SearchTipDispatcher.applyRecommendResponse(this.dispatcher, null);
    }
}
