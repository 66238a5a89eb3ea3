/*
 * Transformer that replaces each DynamicLayoutBaseResponse on a stream with the Observable that
 * ResponseDataExtractor returns. Downstream therefore sees only payload data or an SCApiException
 * error.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import com.meituan.robust.PatchProxy;

public final class ResponseFlatMapper implements Observable.Transformer {
    public static ChangeQuickRedirect quickRedirect;
    public final DynamicLayoutRepository repository;

    public ResponseFlatMapper(DynamicLayoutRepository dynamicLayoutRepository) {
        this.repository = dynamicLayoutRepository;
    }

    @Override
    public final Object call(Object source) {
        Observable observable = (Observable) source;
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // flatMap is used so that an unsuccessful response can end the stream with an error
        // instead of emitting a value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faec27b525107e69283f3675af7fda63", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faec27b525107e69283f3675af7fda63") : observable.flatMap(new ResponseDataExtractor(this));
    }
}
