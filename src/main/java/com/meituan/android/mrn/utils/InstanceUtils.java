/*
 * Finds the MRN engine that owns a given React application context by scanning every engine held
 * by EngineManager and comparing each engine's current React context by identity.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InstanceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MRNEngine getInstanceByContext(ReactApplicationContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7c09691f781c5a7f8c6eb9371ddb3346", 4611686018427387904L)) {
            return (MRNEngine) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7c09691f781c5a7f8c6eb9371ddb3346");
        } else if (context == null) {
            return null;
        } else {
            try {
                for (MRNEngine mRNEngine : EngineManager.getInstance().getEngines()) {
                    // The identity test means a context that is no longer an engine's current one
                    // matches nothing and yields null; null engines and engines without an
                    // instance manager are skipped.
                    if (mRNEngine != null && mRNEngine.reactInstanceManager != null && mRNEngine.reactInstanceManager.getCurrentReactContext() == context) {
                        return mRNEngine;
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
