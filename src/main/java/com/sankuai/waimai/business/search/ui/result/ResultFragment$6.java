/*
 * Subscriber for a network request that expands more products at one list position. The fragment,
 * the product's extra info and the position are captured at construction, so the response is
 * applied where the request was made. On a response the expand-loading state is ended first. A
 * successful response's data is then converted from NewVersionExpandMore into a ProductCardItem
 * and inserted at the position, while any other response shows a retry-later toast. A thrown error
 * goes to onExpandFailed instead.
 */
package com.sankuai.waimai.business.search.ui.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.datatype.ProductCardItem;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.model.DataResponse;
import com.sankuai.waimai.business.search.model.NewVersionExpandMore;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class ResultFragment$6 extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;
    /**
     * Position the new card is inserted at; it is fixed when the subscriber is created.
     */
    public final int position;
    public final SearchProductExtraInfo extraInfo;

    public ResultFragment$6(ResultFragment resultFragment, SearchProductExtraInfo searchProductExtraInfo, int i) {
        this.fragment = resultFragment;
        this.extraInfo = searchProductExtraInfo;
        this.position = i;
    }

    @Override
    public final void onNext(Object obj) {
        DataResponse dataResponse = (DataResponse) obj;
        Object[] args = {dataResponse};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Loading is ended before the response is checked, so it is cleared for both successful
        // and failed responses.
        ResultFragment.finishExpandLoading(this.fragment, this.extraInfo, this.position);
        // A null response, a non-success flag or null data all fall through to the toast.
        if (dataResponse != null && dataResponse.isSuccess() && dataResponse.data != null) {
            ProductCardItem cardItem = ResultFragment.convertExpandMore(this.fragment, (NewVersionExpandMore) dataResponse.data);
            ResultFragment.insertProductCard(this.fragment, cardItem, this.position);
        } else {
            ToastUtils.show(ResultFragment.getActivityContext(this.fragment), R.string.wm_nox_search_loading_fail_try_afterwhile);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object[] args = {th};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Errors skip finishExpandLoading and the toast; onExpandFailed receives the same info and
        // position instead.
        ResultFragment.onExpandFailed(this.fragment, this.extraInfo, this.position);
    }
}
