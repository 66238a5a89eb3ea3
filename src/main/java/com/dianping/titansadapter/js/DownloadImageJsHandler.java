/*
 * Hands the page's download-image request to the JsApiHandler held by JsApiHandlerHolder, passing
 * the parsed AvailabilityEvent arguments and this handler as an Object-typed callback.
 * isApiSupported and jsHandlerType answer only from whether a handler is registered: true and 1
 * when one is, false and the superclass type when not. Each method first lets PatchProxy, keyed by
 * the static changeQuickRedirect and a per-method string, substitute its result.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.JsApiHandlerHolder;
import com.dianping.titansmodel.apimodel.AvailabilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadImageJsHandler extends DelegatedJsHandler<AvailabilityEvent, Object> {

    /**
     * One static hook for the class, passed to PatchProxy at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f2a50458291fcdecb5a07634d55f6f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f2a50458291fcdecb5a07634d55f6f8");
            return;
        }
        // If no handler is registered, nothing is forwarded and no callback fires here.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler().downloadImage(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "033b805e56a4c2686e729a0f33969f9a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "033b805e56a4c2686e729a0f33969f9a")).booleanValue();
        }
        // Support means only that a handler is registered.
        if (JsApiHandlerHolder.getHandler() != null) {
            z = true;
        }
        return z;
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9031daf5911f0f2722eef43b50ffe576", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9031daf5911f0f2722eef43b50ffe576")).intValue();
        }
        // A registered handler always yields type 1, whatever that handler is.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler();
            return 1;
        }
        return super.jsHandlerType();
    }
}
