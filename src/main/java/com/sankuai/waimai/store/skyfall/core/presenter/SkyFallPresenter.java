/*
 * Presenter that keeps the SkyFallView passed to its constructor. Its text and skyFallResponse
 * fields start null, and nothing in this class assigns them.
 */
package com.sankuai.waimai.store.skyfall.core.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;
import com.sankuai.waimai.store.skyfall.core.view.SkyFallView;

public final class SkyFallPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public SkyFallView view;
    public SkyFallResponse skyFallResponse;

    /**
     * Stores view unless PatchProxy reports a replacement. In that case the dispatched call runs
     * and the constructor returns early, leaving view null.
     */
    public SkyFallPresenter(SkyFallView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c5a5cecd377ba726dfebeabfdfb77c7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c5a5cecd377ba726dfebeabfdfb77c7");
            return;
        }
        this.view = view;
    }
}
