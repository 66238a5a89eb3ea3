/*
 * Keeps one process-wide instance holding the application Context for downgrade handling. init
 * must run before getInstance, which otherwise throws EngineError. Later init calls return the
 * first instance and ignore their context.
 */
package com.meituan.android.mrn.downgrade;

import android.content.Context;

import com.meituan.android.mrn.engine.EngineError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DowngradeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so the double-checked locking in init hands other threads a fully built instance.
     */
    private static volatile DowngradeManager instance;

    public Context appContext;

    private DowngradeManager(Context c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, "605eb71e6b29da24528375ce02e798cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, "605eb71e6b29da24528375ce02e798cc");
            return;
        }
        // A null context leaves appContext null, yet init still caches this instance, so a later
        // init with a real context cannot fill it in.
        if (c == null)
            return;
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by the singleton.
        appContext = c.getApplicationContext();
    }

    public static DowngradeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aa9b871dc21fc082e014386f187a9482", 4611686018427387904L)) {
            return (DowngradeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aa9b871dc21fc082e014386f187a9482");
        }
        if (instance == null) {
            throw new EngineError("you should call init with context first");
        }
        return instance;
    }

    public static DowngradeManager init(Context c) {
        if (PatchProxy.isSupport(new Object[]{c}, null, changeQuickRedirect, true, "152b69aba4ed2764d56a6ebeba60b579", 4611686018427387904L)) {
            return (DowngradeManager) PatchProxy.accessDispatch(new Object[]{c}, null, changeQuickRedirect, true, "152b69aba4ed2764d56a6ebeba60b579");
        }
        if (instance == null) {
            synchronized (DowngradeManager.class) {
                if (instance == null) {
                    instance = new DowngradeManager(c);
                }
            }
        }
        return instance;
    }
}
