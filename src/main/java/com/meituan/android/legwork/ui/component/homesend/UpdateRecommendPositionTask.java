/*
 * Runnable that asks ComponentSendAddressB to reposition its guide view inside the container
 * captured by create. It is the counterpart of ShowRecommendPopTask, which holds the same two
 * references but calls positionGuideView instead. Both references are fixed at creation, so each
 * run works on the same component and container.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateRecommendPositionTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final ComponentSendAddressB component;
    private final ViewGroup container;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A redirect reported by PatchProxy takes the place of the repositioning call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab872026a89920fe3208cfa57f4331bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab872026a89920fe3208cfa57f4331bf");
        } else {
            // Runs against the container given to create, even if the component has since been
            // handed another one.
            this.component.repositionGuideView(this.container);
        }
    }

    private UpdateRecommendPositionTask(ComponentSendAddressB componentSendAddressB, ViewGroup viewGroup) {
        this.component = componentSendAddressB;
        this.container = viewGroup;
    }

    /**
     * The constructor is private, so this factory is the only source of instances; the redirect
     * may return a different Runnable.
     */
    public static Runnable create(ComponentSendAddressB componentSendAddressB, ViewGroup viewGroup) {
        Object[] objArr = {componentSendAddressB, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "575cb5bbca1b5e8ec0f039de9d640622", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "575cb5bbca1b5e8ec0f039de9d640622");
        }
        return new UpdateRecommendPositionTask(componentSendAddressB, viewGroup);
    }
}
