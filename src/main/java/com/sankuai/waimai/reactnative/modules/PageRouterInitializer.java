/*
 * Sets a PageRouterImpl on a React Native engine once that engine is ready. onReady looks up the
 * MRNPageRouter native module from the engine's current React context and sets a new
 * PageRouterImpl wrapping that module as its page router. onError only logs the engine error.
 */
package com.sankuai.waimai.reactnative.modules;

import com.meituan.android.mrn.engine.EngineError;
import com.meituan.android.mrn.engine.EngineListener;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.module.MRNPageRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class PageRouterInitializer implements EngineListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.mrn.engine.EngineListener
    public final void onReady(MRNEngine mRNEngine) {
        Object[] objArr = {mRNEngine};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f160737562cbd79b824355a25b0551d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f160737562cbd79b824355a25b0551d6");
            return;
        }
        // A null anywhere in the chain from the engine to the native module is caught as a
        // NullPointerException and logged, and in that case no new router is set for this engine.
        try {
            MRNPageRouter mRNPageRouter = mRNEngine.reactInstanceManager.getCurrentReactContext().getCatalystInstance().getNativeModule(MRNPageRouter.class);
            mRNPageRouter.setPageRouter(new PageRouterImpl(mRNPageRouter));
        } catch (NullPointerException e) {
            LogUtils2.error(e);
        }
    }

    /**
     * Engine failures are only logged; no router is set for that engine.
     */
    @Override // com.meituan.android.mrn.engine.EngineListener
    public final void onError(MRNEngine mRNEngine, EngineError engineError) {
        Object[] objArr = {mRNEngine, engineError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24548962db522218a5e884355e4c7b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24548962db522218a5e884355e4c7b62");
        } else {
            LogUtils2.error(engineError);
        }
    }
}
