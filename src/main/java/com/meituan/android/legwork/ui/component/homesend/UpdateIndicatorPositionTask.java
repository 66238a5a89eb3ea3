/*
 * Runnable that calls updateDotRect on the ComponentSendAddressB captured by create, so the caller
 * can run that update later instead of at once. Unlike the two guide-view tasks, it carries no
 * container.
 */
package com.meituan.android.legwork.ui.component.homesend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateIndicatorPositionTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final ComponentSendAddressB component;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a redirect, dispatch replaces the updateDotRect call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54ad3bd126a059c371aafd8ef0866a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54ad3bd126a059c371aafd8ef0866a66");
        } else {
            // Each run repeats the call on the same component; the task keeps no state of its own.
            this.component.updateDotRect();
        }
    }

    private UpdateIndicatorPositionTask(ComponentSendAddressB componentSendAddressB) {
        this.component = componentSendAddressB;
    }

    /**
     * The constructor is private, so instances come only from here unless the redirect supplies
     * one.
     */
    public static Runnable create(ComponentSendAddressB componentSendAddressB) {
        Object[] objArr = {componentSendAddressB};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1e8307b6088d948814fb345a21265932", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1e8307b6088d948814fb345a21265932");
        }
        return new UpdateIndicatorPositionTask(componentSendAddressB);
    }
}
