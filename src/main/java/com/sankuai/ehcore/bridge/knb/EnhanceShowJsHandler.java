/*
 * Handles the JS bridge "show" call: it finds the WebModule for the page's activity through
 * KnbBridge.resolveModule and passes it to ModuleBridge.show, which pauses the module. The page
 * gets a plain jsCallback on success, code 1009 when no module is registered, and code 1002 when
 * show fails or anything else in exec throws. All of this runs synchronously, so the page is
 * answered before exec returns.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.WebModule;

public class EnhanceShowJsHandler extends BaseJsHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"72407ecc34c4a5bb15884f5418816d48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"72407ecc34c4a5bb15884f5418816d48");
        }else {
            try {
                WebModule module = KnbBridge.resolveModule(this);

                // A missing module is answered with 1009 instead of 1002, so the page sees a
                // different code than for a failed show.
                if (module == null) {
                    jsCallbackError(1009, "call exception");
                    return;
                }
                ModuleBridge.show(module, new ModuleBridge.ResultCallback<Void>() {
                    // Each anonymous callback has its own changeQuickRedirect field, so a patch
                    // can replace these methods apart from the outer exec.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Void aVoid) {
                        if (PatchProxy.isSupport(new Object[]{aVoid},this,changeQuickRedirect,false,"c1d2f5eacd250b3d542525cdc703b4ef", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aVoid},this,changeQuickRedirect,false,"c1d2f5eacd250b3d542525cdc703b4ef");
                        }else {
                            jsCallback();
                        }
                    }

                    @Override
                    public final void onError() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "692daa53286c49cf0985cde68c8dd133", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"692daa53286c49cf0985cde68c8dd133");
                        }else {
                            jsCallbackError(1002, "show exception");
                        }
                    }
                });
            } catch (Exception e) {
                // Catches failures from resolveModule and anything ModuleBridge.show lets through,
                // and answers with the same 1002 the callback's onError uses.
                jsCallbackError(1002, "show exception");
            }
        }
    }
}
