/*
 * Handles the JS call for a single transition step: it resolves the page's WebModule, reads the
 * integer "step" argument and forwards it to ModuleBridge.step, which hands it to the module's
 * onEvent. The answer is immediate: jsCallback when onEvent returns, error 1003 when it or
 * anything else in exec throws, and 1009 when no module is registered for the activity.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.WebModule;

public class EnhanceTransJsHandler extends BaseJsHandler{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"02b07d3af553aab52408447fe7292156",4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"02b07d3af553aab52408447fe7292156");
        }else {
            try {
                WebModule module = KnbBridge.resolveModule(this);

                if (module == null) {
                    jsCallbackError(1009, "call exception");
                    return;
                }

                // optInt yields 0 when "step" is absent or not a number, so such a call still
                // reaches onEvent with 0 instead of failing.
                ModuleBridge.step(module, jsBean().argsJson.optInt("step"), new ModuleBridge.ResultCallback<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Void aVoid) {
                        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "06ac92a7f5be3245d829bf0cd328a1fa", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "06ac92a7f5be3245d829bf0cd328a1fa");
                        } else {
                            jsCallback();
                        }
                    }

                    @Override
                    public final void onError() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27be987c6f8f5f36b42911a2b34de668", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27be987c6f8f5f36b42911a2b34de668");
                        } else {
                            // 1003 differs from the 1004 used by the transition-complete handler,
                            // so the page receives different codes for the two calls.
                            jsCallbackError(1003, "trans exception");
                        }
                    }
                });
            } catch (Exception e) {
                // Covers throws from resolveModule or from reading jsBean().argsJson, and replies
                // with the callback's own 1003.
                jsCallbackError(1003, "trans exception");
            }
        }
    }
}
