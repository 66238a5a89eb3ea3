/*
 * Bridges the page's bind request to the registered JsApiHandler. exec forwards the parsed
 * arguments with this handler as the callback, isApiSupported reports whether any handler is
 * registered, and jsHandlerType answers 1 when one is and otherwise falls back to the superclass.
 * Each method first checks PatchProxy against the static changeQuickRedirect with its own key
 * string. When a replacement is present, that method returns whatever the replacement dispatches
 * and skips its own body.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.JsApiHandlerHolder;
import com.dianping.titansmodel.apimodel.ActionBarMenuPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindJsHandler extends DelegatedJsHandler<ActionBarMenuPopup, Object> {

    /**
     * Static, so one value is shared by every instance, and each method hands it to PatchProxy
     * before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efa2a145652a9b396420bf2e05ab6d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efa2a145652a9b396420bf2e05ab6d68");
            return;
        }
        // With no registered handler the request is simply dropped, and the callback is never
        // invoked from this method.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler().bind(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf11a4a76af70307c76aca4350cfbcb8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf11a4a76af70307c76aca4350cfbcb8")).booleanValue();
        }
        // Support depends only on a handler being present, not on that handler's isSupported
        // answer.
        if (JsApiHandlerHolder.getHandler() != null) {
            z = true;
        }
        return z;
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff1621fbe879c8c8976e398b01130e6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff1621fbe879c8c8976e398b01130e6")).intValue();
        }
        // Only the presence of a handler matters here, and 1 is returned whenever one is
        // registered.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler();
            return 1;
        }
        // Without a handler, the type is whatever DelegatedJsHandler defines.
        return super.jsHandlerType();
    }
}
