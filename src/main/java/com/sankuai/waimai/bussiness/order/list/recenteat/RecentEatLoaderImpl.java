/*
 * Fetches the recent-eat data by building OrderListApi through RetrofitHelper and subscribing to
 * getRecentEat. The subscriber forwards each emitted response to the caller's
 * RecentEatCallback.onSuccess and turns any Throwable into its toString text for onError. The time
 * argument is not sent to the server; it is only handed to RetrofitHelper.subscribe. Every method
 * first asks PatchProxy whether a replacement body is registered and, if so, dispatches to it and
 * returns without running the code below.
 */
package com.sankuai.waimai.bussiness.order.list.recenteat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.list.net.OrderListApi;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class RecentEatLoaderImpl implements RecentEatLoader {
    /**
     * Static hook read by the PatchProxy checks in this class; while it yields no support, the
     * normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载数据
     *
     * @param callback
     */
    @Override
    public final void fetchRecentEat(final RecentEatCallback callback, final String time) {
        Object[] objArr = {callback, time};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the dispatched call replaces this method, so no request
        // is made here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2d29674614259071a0a6cef706e30a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2d29674614259071a0a6cef706e30a1");
            return;
        }
        // The anonymous subscriber captures the caller's callback, so results go straight to that
        // caller; the loader keeps no state of its own between calls.
        RetrofitHelper.subscribe(RetrofitHelper.create(OrderListApi.class).getRecentEat(),
                new RetrofitHelper.ResponseSubscriber() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onNext(Object obj) {
                        // The subscriber receives an untyped Object and casts it to a raw
                        // BaseResponse before passing it on.
                        BaseResponse baseResponse = (BaseResponse) obj;
                        Object[] objArr = {baseResponse};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79caf57e62ebc395d1d1ab79a7ba0a02", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79caf57e62ebc395d1d1ab79a7ba0a02");
                            return;
                        }
                        callback.onSuccess(baseResponse);
                    }

                    @Override
                    public final void onCompleted() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8752d8bcce2da890e769a128cf811f78", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8752d8bcce2da890e769a128cf811f78");
                            return;
                        }
                        super.onCompleted();
                    }

                    @Override
                    public final void onError(Throwable th) {
                        Object[] objArr = {th};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbbb24d3a2e29b70fb5cf0256044c2de", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbbb24d3a2e29b70fb5cf0256044c2de");
                            return;
                        }
                        // Only the Throwable's toString text reaches the callback, so the
                        // exception type and stack are dropped.
                        callback.onError(th.toString());
                    }
                }, time);
    }
}
