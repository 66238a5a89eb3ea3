/*
 * Adapts a handler to the ValueConsumer interface. create wraps a YodaManager.YodaHandler, and
 * accept casts each incoming value to a BaseResult. It then builds a CodeResponse from the
 * handler's responseFiller plus the code in the result's YodaCodeInfo, and passes it to the
 * handler's callback. Nothing is delivered when the result, its data or the callback is null.
 */
package com.meituan.passport.yoda;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.response.CodeResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes the code of a Yoda verification result on to the handler's callback.
 */
public final class YodaCodeCallback implements ValueConsumer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Handler whose callback and responseFiller are read on every accept; it is fixed at
     * construction.
     */
    private final YodaManager.YodaHandler target;

    private YodaCodeCallback(YodaManager.YodaHandler target) {
        this.target = target;
    }

    public static ValueConsumer create(YodaManager.YodaHandler target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, the dispatched value is
        // returned instead of a new instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4f03b2e87e9fb8c667836a8073c0cb25", 4611686018427387904L)) {
            return (ValueConsumer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4f03b2e87e9fb8c667836a8073c0cb25");
        }
        return new YodaCodeCallback(target);
    }

    @Override // com.meituan.passport.converter.ValueConsumer
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8abd2e850b4b925c7f380629e0616c7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8abd2e850b4b925c7f380629e0616c7d");
        } else {
            YodaManager.YodaHandler handler = this.target;
            // The cast assumes every accepted value is a BaseResult; any other type throws
            // ClassCastException, while null passes on to the null check below.
            BaseResult result = (BaseResult) obj;
            Object[] handlerArgs = {result};
            ChangeQuickRedirect handlerRedirect = YodaManager.YodaHandler.quickRedirect;
            // A second redirect check, keyed to the handler's own quickRedirect; when it matches,
            // the dispatched call replaces all of the handler-side work below.
            if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "1e29471b6d10daba21e4eb5ca1eb71b0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "1e29471b6d10daba21e4eb5ca1eb71b0");
                return;
            }
            if (result != null && handler.callback != null && result.data != null) {
                CodeResponse response = new CodeResponse();
                // The filler runs first and the code is assigned after it, so the callback sees
                // the code from the result's YodaCodeInfo even if the filler also sets one.
                // result.data must be a YodaCodeInfo or the cast on the next line throws.
                handler.responseFiller.fill(response);
                response.code = ((YodaCodeInfo) result.data).code;
                handler.callback.onResponse(response);
            }
        }
    }
}
