/*
 * Runnable that asks ComponentSendAddressB to position its guide view inside the container
 * captured by create. Because the component and container are fixed when the task is built, the
 * call runs against them whenever run() is invoked, not at creation.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRecommendPopTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final ComponentSendAddressB component;
    private final ViewGroup container;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A redirect reported by PatchProxy replaces the positioning call entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce61dee2a33ac5180310cdc525cfddc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce61dee2a33ac5180310cdc525cfddc2");
        } else {
            // Calls positionGuideView, not repositionGuideView, which UpdateRecommendPositionTask
            // calls with the same kind of container.
            this.component.positionGuideView(this.container);
        }
    }

    private ShowRecommendPopTask(ComponentSendAddressB componentSendAddressB, ViewGroup viewGroup) {
        this.component = componentSendAddressB;
        this.container = viewGroup;
    }

    /**
     * The constructor is private, so this is the only source of instances; the redirect may return
     * a different Runnable.
     */
    public static Runnable create(ComponentSendAddressB componentSendAddressB, ViewGroup viewGroup) {
        Object[] objArr = {componentSendAddressB, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7233ed68a1e113c5120640f2809b4e99", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7233ed68a1e113c5120640f2809b4e99");
        }
        return new ShowRecommendPopTask(componentSendAddressB, viewGroup);
    }
}
