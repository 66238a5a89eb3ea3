/*
 * Shows a goods category area by handing its work to a GoodsListTemplet that the constructor
 * builds. createView returns the templet's header view, bindMenuResponse passes a RestMenuResponse
 * to it, and onVisible and release forward lifecycle steps to it. The constructor registers an
 * order observer with OrderManager and a POI listener with PoiManager, and release removes those
 * same two instances. Each method first asks PatchProxy.isSupport whether a replacement is
 * registered for it; if so, it dispatches the call there and skips its own body.
 */
package com.sankuai.waimai.store.goods.list.templet.v66;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.store.api.poi.PoiListener;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.templet.GoodsListTemplet;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketTemplet;
import com.sankuai.waimai.store.manager.poi.PoiManager;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;

/**
 * Acts as the presenter for the category section and forwards almost every call to the templet
 * field.
 */
public class GoodsCategoryTemplet extends GoodsListBasePresenter implements ShopCallbacks {
    /**
     * Static and shared by all instances; each method passes it to PatchProxy.isSupport together
     * with that method's own key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor. Only the order callback checks it for null; the other methods
     * dereference it directly.
     */
    public GoodsListTemplet templet;

    public GoodsCategoryTemplet(GoodsListContext delegate, ShopCallbacks.ShopCallback scallback) {
        super(delegate);
        Object[] objArr = {delegate, scallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the constructor is dispatched, it returns before the observers and the templet are
        // set up, so templet stays null and nothing is registered.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e573536f9ee1491c943046cd590bf32c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e573536f9ee1491c943046cd590bf32c");
            return;
        }
        // On every order change it calls the templet's onDetach, but only once a templet exists.
        this.orderObserver = new ObserverCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onOrderChanged() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e466072e601e02592fc548aa2558c4c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e466072e601e02592fc548aa2558c4c");
                } else if (GoodsCategoryTemplet.this.templet != null) {
                    GoodsCategoryTemplet.this.templet.onDetach();
                }
            }
        };
        this.poiObserver = new PoiListener() {
            @Override
            public final void onPoiSelected(long id) {
            }

            @Override
            public final void onFoodAdded(long id, OrderRecord orderRecord) {
            }
        };
        // The templet is built before either listener is registered, so a callback that fires
        // right after registration already finds it non-null.
        this.templet = createTemplet(delegate.getPageId(), scallback);
        // These registrations must be undone by release, which removes the same object references.
        PoiManager.getInstance().addListener(this.poiObserver);
        OrderManager.getInstance().addObserver(this.orderObserver);
    }

    /**
     * Public and not final, so a subclass can supply a different templet. Because the constructor
     * calls it, an override runs before the subclass's own field initializers. By default it
     * returns a NewMarketTemplet built from the page id, the callback and the presenter's
     * poiManager.
     */
    public GoodsListTemplet createTemplet(String pageId, ShopCallbacks.ShopCallback callback) {
        Object[] objArr = {pageId, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93c3a06e393929a78a9b48ff69565f12", 4611686018427387904L)) {
            return (GoodsListTemplet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93c3a06e393929a78a9b48ff69565f12");
        }
        return new NewMarketTemplet(pageId, callback, this.poiManager);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a75e5c6574e050954cbab45d1f3402b5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a75e5c6574e050954cbab45d1f3402b5");
        }
        // The presenter's view is only the templet's header view.
        return this.templet.createHeaderView(inflater, container);
    }

    public final void bindMenuResponse(RestMenuResponse data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a3db9cc64865b47f59d3758a2b6423f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a3db9cc64865b47f59d3758a2b6423f");
            return;
        }
        this.templet.bindMarketResponse(data);
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2e83e300a19cb7cf0cebde31444367d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2e83e300a19cb7cf0cebde31444367d");
            return;
        }
        // Listeners are removed first, so no order or POI callback reaches the templet during the
        // rest of teardown.
        PoiManager.getInstance().removeListener(this.poiObserver);
        OrderManager.getInstance().removeObserver(this.orderObserver);
        // The network bridge is keyed by the POI id from the delegate.
        LegacyNetBridge.handle(this.delegate.getPoiId());
        this.templet.onBind();
    }

    @Override
    public final void onVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17d129a82b36f9e68c33410d2ceea38d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17d129a82b36f9e68c33410d2ceea38d");
            return;
        }
        // Becoming visible is forwarded as onViewReady.
        this.templet.onViewReady();
    }

    /**
     * Neither field has an initializer, so the constructor's assignments are kept, and release
     * relies on the same references to unregister.
     */
    private ObserverCallback orderObserver;
    private PoiListener poiObserver;
}
