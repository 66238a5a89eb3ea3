/*
 * Carries a manager, context and callback until the main-thread handler runs it, then hands all
 * three to DynamicLayoutManager.attachCallback.
 */
package com.meituan.android.dynamiclayout.controller.cache;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.dynamiclayout.controller.ControllerCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLayoutManager$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final DynamicLayoutManager val$manager;
    public final Context val$context;
    public final ControllerCallback val$callback;

    public DynamicLayoutManager$1(DynamicLayoutManager dynamicLayoutManager, Context context, ControllerCallback controllerCallback) {
        this.val$manager = dynamicLayoutManager;
        this.val$context = context;
        this.val$callback = controllerCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68991b0de8312aad29a84a6963dd0e5a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68991b0de8312aad29a84a6963dd0e5a");
        } else {
            // The cast holds because register only posts this task for an Activity context. The
            // task runs on the main looper, so the fragment lookup and the pending-fragment maps
            // are touched on that thread.
            DynamicLayoutManager.attachCallback(this.val$manager, (Activity) this.val$context, this.val$callback);
        }
    }
}
