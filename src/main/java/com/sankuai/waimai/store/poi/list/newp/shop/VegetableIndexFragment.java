/*
 * Fragment that hosts the vegetable goods list. createPresenter builds a
 * VegetableGoodsListDelegate and keeps it in presenter, which getPageName and onUserVisibleChanged
 * use later. The fragment answers ShopStateProvider from the shopOpen flag. On each visibility
 * change it records a page view or a disappearance through JudasTracker. When it becomes visible
 * and a refresh was deferred, it starts the index delegate's page presenter. onDestroy removes the
 * fragment from MessageBus.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import com.meituan.android.bus.MessageBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.FragmentCubeBlock;
import com.sankuai.waimai.store.SGBaseCubeFragment;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

public class VegetableIndexFragment extends SGBaseCubeFragment implements ShopStateProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createPresenter runs, and both getPageName and onUserVisibleChanged dereference
     * it.
     */
    public VegetableGoodsListDelegate presenter;
    /**
     * Whether the home's store takes orders, as the page that holds the index sets it.
     */
    public boolean shopOpen = true;

    @Override
    public final FragmentCubeBlock createPresenter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "275cf67423228a468c8daf0db0fa7477", 4611686018427387904L)) {
            return (FragmentCubeBlock) PatchProxy.accessDispatch(params, this, redirect, false, "275cf67423228a468c8daf0db0fa7477");
        }
        // The fragment itself is passed for both constructor arguments, and the result is kept so
        // later calls can reach it.
        this.presenter = new VegetableGoodsListDelegate(this, this);
        return this.presenter;
    }

    @Override
    public final String getPageName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The page name is the presenter's page cid, so it is only available after createPresenter
        // has run.
        return PatchProxy.isSupport(params, this, redirect, false, "d1726b28d69f935bb9589e348e2185f0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "d1726b28d69f935bb9589e348e2185f0") : this.presenter.getPageCid();
    }

    @Override
    public final boolean isShopOpen() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reports the field, which starts as true until the holding page changes it.
        return PatchProxy.isSupport(params, this, redirect, false, "a2fe22b142d6f9e1d321f38b814b9d37", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a2fe22b142d6f9e1d321f38b814b9d37")).booleanValue() : this.shopOpen;
    }

    @Override
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b1709c068e7019df1dc61c62bb3a12a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b1709c068e7019df1dc61c62bb3a12a3");
            return;
        }
        super.onDestroy();
        // Removes this fragment's MessageBus registration once the base teardown is done.
        MessageBus.getInstance().unregister(this);
    }

    @Override
    public final void onUserVisibleChanged(boolean visible) {
        Object[] params = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0144990cf357489f3979996aeb821419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0144990cf357489f3979996aeb821419");
            return;
        }
        super.onUserVisibleChanged(visible);
        // The tracking step has its own PatchProxy check. A dispatch there does not return, so the
        // presenter step below still runs.
        Object[] trackParams = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect trackRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(trackParams, this, trackRedirect, false, "c08d06c6727e0c5a315f142a3a03d000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(trackParams, this, trackRedirect, false, "c08d06c6727e0c5a315f142a3a03d000");
        } else if (visible) {
            // The cid is set first and the page view recorded second, both using the name from
            // getPageName.
            JudasTracker.setPageCid(this, getPageName());
            JudasTracker.pageView(this, getPageName());
        } else {
            JudasTracker.pageDisappear(this);
        }
        VegetableGoodsListDelegate listDelegate = this.presenter;
        Object[] presenterParams = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect presenterRedirect = VegetableGoodsListDelegate.changeQuickRedirect;
        // A dispatch on the list delegate's check, or on the index delegate's check below, returns
        // from the whole method and skips the deferred refresh.
        if (PatchProxy.isSupport(presenterParams, listDelegate, presenterRedirect, false, "4f812050bdf34619bdc989554ea73a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterParams, listDelegate, presenterRedirect, false, "4f812050bdf34619bdc989554ea73a5c");
            return;
        }
        VegetableIndexDelegateImpl delegateImpl = listDelegate.indexDelegate;
        Object[] delegateParams = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect delegateRedirect = VegetableIndexDelegateImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(delegateParams, delegateImpl, delegateRedirect, false, "ac84c9e22254e38dca9d0bff0b8d5dd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(delegateParams, delegateImpl, delegateRedirect, false, "ac84c9e22254e38dca9d0bff0b8d5dd0");
            return;
        }
        // run a deferred refresh once the page becomes visible
        if (visible && delegateImpl.pendingRefresh) {
            // The flag is cleared before start, so each pending refresh runs once. Hiding the page
            // leaves the flag unchanged, and the refresh waits for the next time the page becomes
            // visible.
            delegateImpl.pendingRefresh = false;
            delegateImpl.pagePresenter.start();
        }
    }
}
