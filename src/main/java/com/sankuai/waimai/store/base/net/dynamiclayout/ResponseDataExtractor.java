/*
 * Maps one DynamicLayoutBaseResponse to an Observable for the flatMap in ResponseFlatMapper. A
 * successful response emits its data, and any other response becomes an error stream.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.net.SCApiException;

import rx.Observable;
import rx.functions.Func1;

public final class ResponseDataExtractor implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    public final ResponseFlatMapper flatMapper;

    public ResponseDataExtractor(ResponseFlatMapper responseFlatMapper) {
        this.flatMapper = responseFlatMapper;
    }

    @Override
    public final Object call(Object response) {
        DynamicLayoutBaseResponse dynamicLayoutBaseResponse2 = (DynamicLayoutBaseResponse) response;
        Object[] objArr = {dynamicLayoutBaseResponse2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When isSuccess() is false, the error is an SCApiException carrying the response's status
        // and the constant message "error", and it reaches CallbackSubscriber.onFailure. A
        // successful response with null data still emits one null item.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dacfe4ed72683bd30e219fa2dd46bf87", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dacfe4ed72683bd30e219fa2dd46bf87") : dynamicLayoutBaseResponse2.isSuccess() ? Observable.just(dynamicLayoutBaseResponse2.data) : Observable.error(new SCApiException(dynamicLayoutBaseResponse2.status, "error"));
    }
}
