/*
 * Wraps one transition request as a Runnable so ModuleBridge.transitionDelayed can post it to a
 * Handler. When run, it passes the captured module, step, animation flag and callback unchanged to
 * ModuleBridge.transitionTo. Instances are built only through create, and every field is final, so
 * the arguments are fixed when the request is posted.
 */
package com.sankuai.ehcore.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.WebModule;

public final class DelayedTransition implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final WebModule module;
    private final int step;
    private final boolean animated;
    private final ModuleBridge.ResultCallback callback;

    private DelayedTransition(WebModule module, int step, boolean animated, ModuleBridge.ResultCallback callback) {
        this.module = module;
        this.step = step;
        this.animated = animated;
        this.callback = callback;
    }

    public static Runnable create(WebModule module, int step, boolean animated, ModuleBridge.ResultCallback callback) {
        // When changeQuickRedirect carries a Robust patch for this method, PatchProxy returns the
        // patched result instead, and the boolean goes into the argument array as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{module, step, animated ? (byte) 1 : (byte) 0, callback}, null,
                changeQuickRedirect, true, "9075419054e5adc47549a43a0337e2aa", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{module, step, animated ? (byte) 1 : (byte) 0, callback}, null,
                    changeQuickRedirect, true, "9075419054e5adc47549a43a0337e2aa");
        }
        return new DelayedTransition(module, step, animated, callback);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8590b696e6264ebd6384d71122877faa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8590b696e6264ebd6384d71122877faa");
            return;
        }
        // Runs later on the Looper the posting Handler is bound to, so the callback hears exactly
        // what transitionTo reports.
        ModuleBridge.transitionTo(module, step, animated, callback);
    }
}
