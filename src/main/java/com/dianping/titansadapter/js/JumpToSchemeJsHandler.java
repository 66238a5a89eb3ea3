/*
 * Opens a scheme exactly as OpenSchemeJsHandler does and then finishes the hosting page. The
 * PatchProxy check at the start of exec can replace both steps.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JumpToSchemeJsHandler extends OpenSchemeJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1f737ea0c4b4d5d1a8c53f7e36a1843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1f737ea0c4b4d5d1a8c53f7e36a1843");
            return;
        }
        super.exec();
        // Runs after super.exec returns, so the scheme request is issued before the host is
        // finished.
        jsHost().finish();
    }
}
