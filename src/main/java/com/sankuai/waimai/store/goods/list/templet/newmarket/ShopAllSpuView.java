/*
 * Adapts the new-market goods template to a shop page host by wrapping the template's own view
 * with a full-height load view and routing template callbacks to the host. createView builds the
 * layout: the template view becomes a hidden placeholder beside the load view. showLoading,
 * hideLoading and showError then swap which of the two is visible. Fetch start and end, cart
 * access, the page model and nested-scroll control are all answered through the host. Tab changes
 * on the host's scroll view hide the back-to-top button.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.NewMarketPresenter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

public final class ShopAllSpuView extends NewMarketTemplet implements PrioritySmoothNestedScrollView.OnTabChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page host that supplies the activity, poi manager, cart view, goods list model, nested
     * scroll view and current position.
     */
    @NonNull
    private GoodsListPageHost delegate;
    /**
     * Template view returned by super.createView. It is shown only while the load view is hidden.
     */
    private View placeholderView;
    /**
     * Load view for loading, error and retry. It is found in the inflated layout, so it stays null
     * until createView runs.
     */
    private NetInfoLoadView loadView;

    public ShopAllSpuView(@NonNull GoodsListPageHost goodsListPageHost) {
        // Java requires the super call first, so the host is read for the page cid and poi manager
        // before the patch check and before delegate is stored.
        super(JudasTracker.getPageCid(goodsListPageHost.getActivity()), null, goodsListPageHost.getPoiManager());
        Object[] objArr = {goodsListPageHost};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch takes over the constructor, the method returns before delegate is stored,
        // leaving it null despite @NonNull.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Stored after super returns, so any template code run from the super constructor sees
        // delegate as null.
        this.delegate = goodsListPageHost;
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Builds the template's view first and hides it, so only the load view shows until
        // hideLoading is called.
        this.placeholderView = super.createView(layoutInflater, viewGroup);
        this.placeholderView.setVisibility(View.GONE);
        // Inflated with attachToRoot false. The root is returned for the caller to attach.
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.wm_sc_shop_content_fragment_layout, viewGroup, false);
        this.loadView = (NetInfoLoadView) rootView.findViewById(R.id.wm_st_shop_content_load_view);
        ViewGroup.LayoutParams layoutParams = this.loadView.getLayoutParams();
        // Falls back to MATCH_PARENT params when the view has none. Either way, the height is
        // overwritten on the next line.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Sizes the load view to the part of the screen below the host's current position. For
        // example, a screen height of 2000 and a position of 600 give a load view 1400 high.
        layoutParams.height = DensityUtil.getScreenHeight(this.context) - this.delegate.getCurrentPosition();
        this.loadView.setLayoutParams(layoutParams);
        this.loadView.setReloadClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else {
                    // The retry button passes -1 as the category id, and scrollToCategory only
                    // forwards that id to presenter tracking.
                    ShopAllSpuView.this.scrollToCategory(-1L);
                }
            }
        });
        // The host may have no nested scroll view. In that case no tab-change listener is added
        // and onTabChanged never fires.
        if (this.delegate.getNestedScrollView() != null) {
            this.delegate.getNestedScrollView().addOnTabChangedListener(this);
        }
        // Added last, so the placeholder comes after the load view in the root's child order.
        rootView.addView(this.placeholderView);
        return rootView;
    }

    @Override
    public final void onFetchStart(boolean z) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // The flag is ignored; starting a fetch always asks the host to refresh.
            this.delegate.refresh();
        }
    }

    @Override
    public final void onFetchEnd(boolean z) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Ending a fetch always tells the host that data loaded, whatever the value of z.
            this.delegate.onDataLoaded();
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The page name is the page cid looked up from this view's context. The constructor does
        // the same lookup with the host's activity.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : JudasTracker.getPageCid(this.context);
    }

    @Override
    @NonNull
    public final ShopCartController getCartView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (ShopCartController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : this.delegate.getShoppingCartView();
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Loading and the template view are never shown together: the placeholder is hidden
        // whenever the load view shows.
        this.loadView.showLoading();
        this.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.loadView.hide();
        this.placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // As with loading, the placeholder is hidden so the error fills the space.
        this.placeholderView.setVisibility(View.GONE);
        this.loadView.showError(str);
    }

    @Override
    public final void setScrollEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.delegate.getNestedScrollView() != null) {
            this.delegate.getNestedScrollView().setNestedScrollEnabled(z);
        }
    }

    @Override
    public final void setScrollForbidden(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.delegate.getNestedScrollView() != null) {
            this.delegate.getNestedScrollView().setForbidScroll(z);
        }
    }

    @Override
    @NonNull
    public final GoodsListState getGoodsListModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Answered from the host, so the template reads the host's goods list state.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (GoodsListState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : this.delegate.getGoodsListModel();
    }

    public final void scrollToCategory(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Does not scroll. It only reports a tracking event with the host model's extra value
            // and the category id, for example -1 from the retry button.
            presenter.trackEvent(this.delegate.getGoodsListModel().extra, j);
        }
    }

    @Override
    public final void onTabChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Any tab switch hides the back-to-top button. backTopView is inherited from the
            // template.
            backTopView.showBackToTop(false);
        }
    }

    /**
     * Does nothing. scrollToCategory uses the inherited presenter field, not a presenter passed
     * here.
     */
    @Override
    public final void bindPresenter(NewMarketPresenter marketPresenter) {
    }

    @Override
    public final boolean isActive() {
        // Reports active unconditionally, with no check of visibility or lifecycle.
        return true;
    }
}
