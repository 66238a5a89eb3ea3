/*
 * Supplies the goods-detail page's shop-service section as a block. createViewModel gives the
 * framework a view model holding a GoodDetailResponse, and createBlockView gives it a view that
 * inflates the service layout and wraps it in the service widget. onDataChanged reads the response
 * from the view model and the latest order manager and goods item from the shared GoodsDetailCore
 * signals, then either hides the section or logs the ids and binds the services. onExposed reports
 * exposure to the same widget once, guarded by the initialized flag. Each method first asks
 * PatchProxy, and when a replacement is registered for it, that replacement runs instead of the
 * body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

public final class GoodsDetailPoiServiceBlock extends com.meituan.android.cube.pga.block.BaseBlock {
    /**
     * Shared redirect handed to PatchProxy by the outer block's methods; the inner view checks its
     * own instance field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true after the first exposure report in onExposed and is never cleared, so later
     * exposures of this block report nothing.
     */
    private boolean initialized;

    public GoodsDetailPoiServiceBlock(GoodsDetailCore goodsDetailCore) {
        super(goodsDetailCore);
        Object[] args = {goodsDetailCore};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch claims the constructor it runs in place of the rest, and initialized keeps
        // Java's default of false.
        if (PatchProxy.isSupport(args, this, redirect, false, "1cc44e588f6d929cc5e0c00d91f4b7c0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1cc44e588f6d929cc5e0c00d91f4b7c0");
            return;
        }
        this.initialized = false;
    }

    /**
     * Adds no members; it fixes the data type to GoodDetailResponse so onDataChanged can cast
     * viewModel and read it with getData.
     */
    public final class PoiServiceViewModel extends com.meituan.android.cube.pga.viewmodel.BaseViewModel<GoodDetailResponse> {
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BaseViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds a new view model unless a patch supplies one; onDataChanged casts viewModel back
        // to PoiServiceViewModel, so the returned object must be of that type.
        return PatchProxy.isSupport(args, this, redirect, false, "cab7819276895f6d47434d1e5fe5814b", 4611686018427387904L) ? (PoiServiceViewModel) PatchProxy.accessDispatch(args, this, redirect, false, "cab7819276895f6d47434d1e5fe5814b") : new PoiServiceViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BaseBlockView createBlockView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "42ba308ba26c332e6212d73352e8ed23", 4611686018427387904L)) {
            return (PoiServiceView) PatchProxy.accessDispatch(args, this, redirect, false, "42ba308ba26c332e6212d73352e8ed23");
        }
        // Built from the block's context; onExposed and onDataChanged later cast this.view back to
        // PoiServiceView.
        return new PoiServiceView(getContext());
    }

    @Override
    public final void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "73c5118bdb94a8beff6381bcf3001be3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "73c5118bdb94a8beff6381bcf3001be3");
            return;
        }
        super.onStart();
    }

    /**
     * Holds the inflated layout and the widget that renders the services. The widget is set only
     * in createView, so exposure and data binding depend on createView having run first.
     */
    public final class PoiServiceView extends com.meituan.android.cube.pga.view.BaseBlockView {
        public ChangeQuickRedirect changeQuickRedirect;
        com.sankuai.waimai.business.restaurant.goodsdetail.widget.PoiServiceView poiServiceWidget;

        public PoiServiceView(Context context) {
            super(context);
            Object[] args = {GoodsDetailPoiServiceBlock.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "95c271a48930b67154e3d613a4c7472c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "95c271a48930b67154e3d613a4c7472c");
                return;
            }
        }

        @Override
        @Nullable
        public final View createView() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "03ff5aca2766a9da6df3d18c6015a33f", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "03ff5aca2766a9da6df3d18c6015a33f");
            }
            // Inflated with a null parent, so the root's layout attributes are not turned into
            // layout params at this point.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_goods_detail_poi_service, null);
            // The widget wraps the inflated layout and takes the page context from the outer
            // block, while createView returns the layout itself as the block's view.
            this.poiServiceWidget = new com.sankuai.waimai.business.restaurant.goodsdetail.widget.PoiServiceView(linearLayout, GoodsDetailPoiServiceBlock.this.getPageContext());
            return linearLayout;
        }
    }

    @Override
    public final void onExposed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e95d6a16b2df00d902c18a3eaa387486", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e95d6a16b2df00d902c18a3eaa387486");
        } else if (!this.initialized) {
            // The exposure is reported only once
            PoiServiceView poiServiceView = (PoiServiceView) this.view;
            // The exposure call is checked against the view's own redirect so a patch on the view
            // can take it over; whichever branch runs, initialized is set afterwards.
            Object[] viewArgs = new Object[0];
            ChangeQuickRedirect viewRedirect = poiServiceView.changeQuickRedirect;
            if (PatchProxy.isSupport(viewArgs, poiServiceView, viewRedirect, false, "d9389a40b5bf5adc759678253a4243c0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(viewArgs, poiServiceView, viewRedirect, false, "d9389a40b5bf5adc759678253a4243c0");
            } else {
                poiServiceView.poiServiceWidget.onExpose(-1);
            }
            this.initialized = true;
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9deca84fbc59ad30611fd74ea23f694b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9deca84fbc59ad30611fd74ea23f694b");
            return;
        }
        // These casts rely on createBlockView and createViewModel having produced exactly these
        // types.
        PoiServiceView poiServiceView = (PoiServiceView) this.view;
        GoodDetailResponse response = ((PoiServiceViewModel) this.viewModel).getData();
        Object[] viewArgs = {response};
        ChangeQuickRedirect viewRedirect = poiServiceView.changeQuickRedirect;
        // A patch on the view's redirect replaces the whole binding below, including the
        // visibility change.
        if (PatchProxy.isSupport(viewArgs, poiServiceView, viewRedirect, false, "4883d2a705dbe0584a8242d944d062a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, poiServiceView, viewRedirect, false, "4883d2a705dbe0584a8242d944d062a7");
            return;
        }
        // Order and goods come from the latest values published on the core's signals, not from
        // the response.
        OrderManager orderManager = ((GoodsDetailCore) GoodsDetailPoiServiceBlock.this.core).orderSignal.getLatest().value;
        GoodsSpu goodsSpu = ((GoodsDetailCore) GoodsDetailPoiServiceBlock.this.core).goodsSpuSignal.getLatest().value;
        // When the order manager reports services hidden, the section collapses with GONE and no
        // ids or services are bound.
        if (orderManager.isPoiServiceHidden()) {
            poiServiceView.getView().setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because an earlier data change may have left the
        // section GONE.
        poiServiceView.getView().setVisibility(View.VISIBLE);
        // Both ids are turned into strings for the widget's log parameters before the services are
        // bound; for example, a poi id of 123 becomes "123".
        poiServiceView.poiServiceWidget.setLogParams(String.valueOf(orderManager.getPoiId()), String.valueOf(goodsSpu.id));
        poiServiceView.poiServiceWidget.bindServices(response);
    }
}
