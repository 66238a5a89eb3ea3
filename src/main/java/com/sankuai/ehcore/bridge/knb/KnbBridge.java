/*
 * Maps a JS bridge handler to the WebModule registered for its host activity, and all three
 * handlers use it. A null result, which each handler answers with error 1009, means
 * WebModuleManager holds no module for that activity.
 */
package com.sankuai.ehcore.bridge.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.WebModule;
import com.sankuai.ehcore.module.core.WebModuleManager;

public final class KnbBridge {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up the module registered for the handler's JS host.
     */
    public static WebModule resolveModule(com.dianping.titans.js.jshandler.BaseJsHandler handler) {
        if(PatchProxy.isSupport(new Object[]{handler},null,changeQuickRedirect,true,"3270762883c50ece475264f6b391a4cd",4611686018427387904L)) {
            return (WebModule) PatchProxy.accessDispatch(new Object[]{handler},null,changeQuickRedirect,true,"3270762883c50ece475264f6b391a4cd");
        }else {
            // A null jsHost would throw here, and the calling handler's catch then replies with
            // its own failure code, not 1009.
            return WebModuleManager.get(handler.jsHost().getActivity());
        }
    }

}
