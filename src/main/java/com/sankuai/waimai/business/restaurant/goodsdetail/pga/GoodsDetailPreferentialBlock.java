/*
 * Supplies the goods-detail page's preferential-tips section as a block backed by a
 * GoodDetailResponse view model. createView inflates the layout and puts a PoiPreferentialBlock
 * widget into its tips container, passing it the page context, the order manager current at that
 * moment and the page source. Data reaches the view either from onDataChanged, which pulls it from
 * the view model, or from the public bindResponse, which takes it from the caller. Both end in
 * PreferentialView.bindResponse, which sets the log ids, renders, and then shows or hides the
 * section according to whether the widget ended up shown. onExposed reports exposure once, guarded
 * by the initialized flag.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PoiPreferentialBlock;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

public class GoodsDetailPreferentialBlock extends com.meituan.android.cube.pga.block.BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true after the first exposure report in onExposed and is never reset, so repeat
     * exposures report nothing.
     */
    private boolean initialized;

    public GoodsDetailPreferentialBlock(GoodsDetailCore goodsDetailCore) {
        super(goodsDetailCore);
        Object[] args = {goodsDetailCore};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch claims the constructor it runs instead, and initialized keeps Java's
        // default of false.
        if (PatchProxy.isSupport(args, this, redirect, false, "eab603211cf7b924da51ec830f74a47a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "eab603211cf7b924da51ec830f74a47a");
            return;
        }
        this.initialized = false;
    }

    /**
     * No members of its own; it pins the data type so onDataChanged can cast viewModel and read a
     * GoodDetailResponse.
     */
    public final class PreferentialViewModel extends com.meituan.android.cube.pga.viewmodel.BaseViewModel<GoodDetailResponse> {
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BaseViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds a fresh view model unless a patch returns one; onDataChanged casts viewModel to
        // this type.
        return PatchProxy.isSupport(args, this, redirect, false, "88a5dc5a145ba3891c321ef76ea85e96", 4611686018427387904L) ? (PreferentialViewModel) PatchProxy.accessDispatch(args, this, redirect, false, "88a5dc5a145ba3891c321ef76ea85e96") : new PreferentialViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BaseBlockView createBlockView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9ae7083956b44d86605564597032a323", 4611686018427387904L)) {
            return (PreferentialView) PatchProxy.accessDispatch(args, this, redirect, false, "9ae7083956b44d86605564597032a323");
        }
        // onExposed, onDataChanged and bindResponse all cast this.view back to PreferentialView,
        // so this method has to return that type.
        return new PreferentialView(getContext());
    }

    /**
     * Owns the tips widget, which exists only after createView. bindResponse and onExposed both
     * use it, so they depend on the view having been created.
     */
    public final class PreferentialView extends com.meituan.android.cube.pga.view.BaseBlockView {
        public ChangeQuickRedirect changeQuickRedirect;
        PoiPreferentialBlock tipsWidget;

        public PreferentialView(Context context) {
            super(context);
            Object[] args = {GoodsDetailPreferentialBlock.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c6d7a134affc03db2d4c05a6b5d8fb69", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "c6d7a134affc03db2d4c05a6b5d8fb69");
                return;
            }
        }

        @Override
        @Nullable
        public final View createView() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1e739f29d9a0f49b535af3c8bef0dbea", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "1e739f29d9a0f49b535af3c8bef0dbea");
            }
            // Inflated with a null parent, so the root's layout attributes are not applied as
            // layout params here.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_goods_detail_new_preferential_layout, null);
            // The widget is attached to the container found by id inside the inflated layout,
            // while the whole inflated layout becomes the block's view.
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.preferential_tips_container);
            // The order manager is read from the signal once here and handed to the widget.
            // bindResponse reads the signal again for the log ids, so the two can differ if a new
            // value is published in between.
            this.tipsWidget = new PoiPreferentialBlock(frameLayout, GoodsDetailPreferentialBlock.this.getPageContext(), ((GoodsDetailCore) GoodsDetailPreferentialBlock.this.core).orderSignal.getLatest().value, GoodsDetailPreferentialBlock.this.getPageSource());
            return inflate;
        }

        public final void bindResponse(GoodDetailResponse goodDetailResponse) {
            boolean hidden;
            Object[] args = {goodDetailResponse};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "20a4adfe57b9baf41a66a7fc66063d3e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "20a4adfe57b9baf41a66a7fc66063d3e");
                return;
            }
            // Both values come from the core's signals and are null-checked below before their ids
            // are used.
            OrderManager orderManager = ((GoodsDetailCore) GoodsDetailPreferentialBlock.this.core).orderSignal.getLatest().value;
            GoodsSpu goodsSpu = ((GoodsDetailCore) GoodsDetailPreferentialBlock.this.core).goodsSpuSignal.getLatest().value;
            PoiPreferentialBlock poiPreferentialBlock = this.tipsWidget;
            // The empty string is the fallback for both ids: poiId takes it when orderManager is
            // null, and spuId keeps it when goodsSpu is null. For example, a manager with poi id
            // 42 and no goods item gives ("42", "").
            String spuId = "";
            String poiId = orderManager != null ? String.valueOf(orderManager.getPoiId()) : spuId;
            if (goodsSpu != null) {
                spuId = String.valueOf(goodsSpu.id);
            }
            poiPreferentialBlock.setLogInfo(poiId, spuId);
            this.tipsWidget.renderPreferential(goodDetailResponse);
            View rootView = getView();
            // Visibility follows the widget after rendering: if isShown reports false the whole
            // section is hidden, otherwise it is shown.
            if (this.tipsWidget.isShown()) {
                hidden = false;
            } else {
                hidden = true;
            }
            // GONE also gives up the block's space on the page.
            rootView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onExposed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "55fc4c803212a337c99a60cfed16ab5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "55fc4c803212a337c99a60cfed16ab5e");
        } else if (!this.initialized) {
            // The exposure is reported only once
            PreferentialView preferentialView = (PreferentialView) this.view;
            // The exposure call is checked against the view's own redirect so a patch on the view
            // can replace it; in either branch initialized is set afterwards.
            Object[] viewArgs = new Object[0];
            ChangeQuickRedirect viewRedirect = preferentialView.changeQuickRedirect;
            if (PatchProxy.isSupport(viewArgs, preferentialView, viewRedirect, false, "a717ff26193dda53b8baf87f266dc76a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(viewArgs, preferentialView, viewRedirect, false, "a717ff26193dda53b8baf87f266dc76a");
            } else {
                preferentialView.tipsWidget.onExpose(-1);
            }
            this.initialized = true;
        }
    }

    @Override
    public final void onDataChanged() {
        // Unless patched, hands the view model's current data to the view's bindResponse, the same
        // path the public bindResponse uses.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50c64127b21a14e7eba8fc965fb89abf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "50c64127b21a14e7eba8fc965fb89abf");
            return;
        }
        ((PreferentialView) this.view).bindResponse(((PreferentialViewModel) this.viewModel).getData());
    }

    /**
     * Binds a response supplied by the caller instead of the view model's data. The view model is
     * left untouched, so a later onDataChanged rebinds whatever the view model holds.
     */
    public final void bindResponse(GoodDetailResponse goodDetailResponse) {
        Object[] args = {goodDetailResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f7efed69bdf8caf1bb8c138939f92485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f7efed69bdf8caf1bb8c138939f92485");
            return;
        }
        ((PreferentialView) this.view).bindResponse(goodDetailResponse);
    }
}
