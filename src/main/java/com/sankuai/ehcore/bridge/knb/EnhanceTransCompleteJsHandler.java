/*
 * Handles the JS call that completes a transition: it resolves the page's WebModule, reads "dr"
 * and "useAnimation" from the call's JSON arguments and asks ModuleBridge.transitionDelayed to run
 * the transition about 20 ms later. Unlike the show and step handlers, the page's answer arrives
 * asynchronously on the handler's Looper, as jsCallback on success or error 1004 on failure. Code
 * 1009 is sent at once when no module is registered for the activity.
 */
package com.sankuai.ehcore.bridge.knb;

import android.os.Handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.WebModule;

public class EnhanceTransCompleteJsHandler extends BaseJsHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Handler mHandler;

    public EnhanceTransCompleteJsHandler() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"d5a8b05cbc0003031500d9b4b91778ff",6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"d5a8b05cbc0003031500d9b4b91778ff");
        }else {
            mHandler = new Handler();
        }
    }

    @Override
    public void exec() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"43a46cb9c76064dad49cc1322ed32304", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"43a46cb9c76064dad49cc1322ed32304");
        }else {
            try {
                WebModule module = KnbBridge.resolveModule(this);

                if (module == null) {
                    jsCallbackError(1009, "call exception");
                    return;
                }

                // optInt turns a missing "dr" into 0, and a missing "useAnimation" defaults to
                // true; for example, args {"dr":2} lead to transitionTo(module, 2, true,
                // callback).
                ModuleBridge.transitionDelayed(module,
                        jsBean().argsJson.optInt("dr"),
                        jsBean().argsJson.optBoolean("useAnimation", true),
                        new ModuleBridge.ResultCallback<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onSuccess(Void aVoid) {
                                if (PatchProxy.isSupport(new Object[]{aVoid},this,changeQuickRedirect,false,"cf1f8bc268d3df75e4b98f77a8e760fc", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{aVoid},this,changeQuickRedirect,false,"cf1f8bc268d3df75e4b98f77a8e760fc");
                                }else {
                                    jsCallback();
                                }
                            }

                            @Override
                            public final void onError() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47ca93ab5eec284df5469aa4a427f6a9", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"47ca93ab5eec284df5469aa4a427f6a9");
                                }else {
                                    // Uses the same 1004 as the outer catch, so a failure before
                                    // posting and a failure inside the delayed transition look
                                    // alike to the page.
                                    jsCallbackError(1004, "trans exception");
                                }
                            }
                        });
            } catch (Exception e) {
                // Only failures before posting land here, such as resolveModule throwing or
                // jsBean().argsJson being null; errors in the delayed transition arrive through
                // onError instead.
                jsCallbackError(1004, "trans exception");
            }
        }
    }
}
