/*
 * Passes the page's choose-image request to the JsApiHandler from JsApiHandlerHolder, with this
 * handler as the callback that receives a ChooseImageResult. Support and the handler type both
 * depend only on whether a handler is registered: with one, the type is 1, and without one, both
 * fall back to false and the superclass type. Before its own logic, every method asks PatchProxy
 * whether changeQuickRedirect replaces it, and if so returns the dispatched result instead.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.JsApiHandlerHolder;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.apimodel.ButtonAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChooseImageJsHandler extends DelegatedJsHandler<ButtonAdapter, ChooseImageResult> {

    /**
     * A static hook shared by all instances and read afresh at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1f601af68e507ffb3e5b1b79e80e488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1f601af68e507ffb3e5b1b79e80e488");
            return;
        }
        // A missing handler means the request neither runs nor gets an answer from this method.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler().chooseImage(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53c84e1e9542d9c3fc4bca3cf718bda9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53c84e1e9542d9c3fc4bca3cf718bda9")).booleanValue();
        }
        // isSupported on the handler is not asked, so a registered handler counts as support for
        // this api.
        if (JsApiHandlerHolder.getHandler() != null) {
            z = true;
        }
        return z;
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e0918c218195d8b226c39e3da247448", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e0918c218195d8b226c39e3da247448")).intValue();
        }
        // The getHandler call inside this branch has no effect on the result, which is 1 whenever
        // a handler exists.
        if (JsApiHandlerHolder.getHandler() != null) {
            JsApiHandlerHolder.getHandler();
            return 1;
        }
        return super.jsHandlerType();
    }
}
