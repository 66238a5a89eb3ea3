/*
 * Answers the location-permission prompt that VegetableIndexPresenter raises after a failed
 * address check. A grant reruns the presenter's start flow from the top, while choosing a manual
 * location opens the order route from the presenter's view activity.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.AppHelper;

public final class LocationRetryCallback implements AppHelper.LocationPermissionCallback {
    /**
     * Patch redirect: when a patch for a method is installed, PatchProxy dispatches the call to it
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final VegetableIndexPresenter presenter;

    public LocationRetryCallback(VegetableIndexPresenter vegetableIndexPresenter) {
        this.presenter = vegetableIndexPresenter;
    }

    @Override
    public final void onGranted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ccfc3de36100cada167600331bdf72f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ccfc3de36100cada167600331bdf72f");
            return;
        }
        // This reruns the whole start flow, so preload state, network and location are all checked
        // again rather than resuming where the error occurred.
        this.presenter.start();
    }

    @Override
    public final void onManualLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d1fdf9e0fbe0fbf70ff3dee3bb2dc80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d1fdf9e0fbe0fbf70ff3dee3bb2dc80");
        } else {
            Router.open(this.presenter.view.getActivity(), GoodsRouterPaths.orderUrl);
        }
    }
}
