package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.net.SCApiException;

import rx.functions.e;

public final class ResponseDataExtractor implements e {
    public static ChangeQuickRedirect quickRedirect;
    public final ResponseFlatMapper flatMapper;

    public ResponseDataExtractor(ResponseFlatMapper responseFlatMapper) {
        this.flatMapper = responseFlatMapper;
    }

    @Override
    public final Object call(Object obj) {
        DynamicLayoutBaseResponse dynamicLayoutBaseResponse2 = (DynamicLayoutBaseResponse) obj;
        Object[] objArr = {dynamicLayoutBaseResponse2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When isSuccess is true, only the response's data moves on. Otherwise an SCApiException
        // takes its place, carrying the response status and the fixed message "error".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dacfe4ed72683bd30e219fa2dd46bf87", 4611686018427387904L) ? (rx.d) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dacfe4ed72683bd30e219fa2dd46bf87") : dynamicLayoutBaseResponse2.isSuccess() ? rx.d.a(dynamicLayoutBaseResponse2.data) : rx.d.a(new SCApiException(dynamicLayoutBaseResponse2.status, "error"));
    }
}
