/*
 * Hosts the goods list as a fragment and hands each lifecycle step to a ShopAllSpuView built from
 * the page host. The fragment must come from newInstance so that the host is set before onCreate.
 * onCreate builds the view and registers the fragment with OrderManager, and onDestroy tears the
 * view down and unregisters it. Order changes reach the list through onRefresh, and scroll
 * requests by category id pass straight through to the view.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseFragment;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;

public class ShopAllSpuFragment extends SCBaseFragment implements ObserverCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page host handed in by newInstance. It is not saved in a Bundle, so it is set only on
     * instances made by that factory.
     */
    private GoodsListPageHost delegate;
    /**
     * Created in onCreate and used by every later callback. Only onDestroy and scrollToCategory
     * check it for null; the other callbacks do not.
     */
    private ShopAllSpuView contentView;

    public static ShopAllSpuFragment newInstance(GoodsListPageHost goodsListPageHost) {
        Object[] objArr = {goodsListPageHost};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each method first asks PatchProxy whether a patch replaces it. If one does, the call
        // goes to the patch and the body below does not run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (ShopAllSpuFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        ShopAllSpuFragment shopContentFragment = new ShopAllSpuFragment();
        shopContentFragment.delegate = goodsListPageHost;
        return shopContentFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        // The ShopAllSpuView constructor reads the host's activity and poi manager, so a null
        // delegate fails here at once.
        this.contentView = new ShopAllSpuView(this.delegate);
        // Registered only after the content view exists, because onRefresh forwards to it.
        OrderManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : this.contentView.createView(layoutInflater, viewGroup);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onResume();
        this.contentView.onPageResume();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        // Null-checked here although onRefresh is not. The observer is removed only after the view
        // has been destroyed.
        if (this.contentView != null) {
            this.contentView.onDestroy();
        }
        OrderManager.getInstance().removeObserver(this);
    }

    @Override
    public final void onUserVisibleChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            super.onUserVisibleChanged(z);
            // Scrolling is re-enabled on every visibility change, whether the fragment became
            // visible or hidden.
            this.contentView.setScrollEnabled(true);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public final void scrollToCategory(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.contentView != null) {
            // Forwards the category id to the view, which only passes it on to presenter tracking.
            this.contentView.scrollToCategory(j);
        }
    }

    @Override // com.sankuai.waimai.store.observers.ObserverCallback
    public final void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Runs on OrderManager observer notifications. It refreshes the list without a null check,
        // so it relies on onCreate having run.
        this.contentView.refresh();
    }
}
