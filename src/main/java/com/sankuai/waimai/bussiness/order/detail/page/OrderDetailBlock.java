/*
 * Wires the order-detail screen's model, presenter and view into the modular block type and turns
 * outside signals into order reloads. createModel, createPresenter and attach supply the three
 * layers named by the class's generic parameters. refresh and onImEvent both work on the object
 * returned by getPresenter, so they need the presenter to exist already. Every method first asks
 * PatchProxy whether a replacement is registered under quickRedirect; if one is, the call is
 * handed over and the method's own body is skipped.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.im.ImEventListener;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public final class OrderDetailBlock extends TypedBlock<OrderDetailView, OrderDetailPresenter, OrderDetailModel>
        implements ImEventListener {
    /**
     * Static patch hook shared by all instances. Each method below passes it to PatchProxy before
     * running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final LogicModel createModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "474e9cb4808e674844e1626b33ad6b3f", 4611686018427387904L)) {
            return (LogicModel) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "474e9cb4808e674844e1626b33ad6b3f");
        }
        return new OrderDetailModel();
    }

    @Override
    public final LogicPresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0d11c16fa41af48cf7b6924bfee71a82", 4611686018427387904L)) {
            return (LogicPresenter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0d11c16fa41af48cf7b6924bfee71a82");
        }
        return new OrderDetailPresenter();
    }

    @Override
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        Object[] objArr = {context, logicPresenter};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "c1bd98713f10c539e9d87cebe95eb297", 4611686018427387904L)) {
            return (LogicView) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "c1bd98713f10c539e9d87cebe95eb297");
        }
        // The view is built around the presenter handed in by the caller, not one created here.
        return new OrderDetailView(context, logicPresenter);
    }

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8f9bec22ab01955702673cc07bfa7318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8f9bec22ab01955702673cc07bfa7318");
        } else {
            // This path goes through refreshOrder, while onImEvent sets the presenter's flag and
            // calls loadOrder directly.
            getPresenter().refreshOrder();
        }
    }

    @Override
    public final void onImEvent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3e8ce0f4e5e8cb6395a48b1ef5e39497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3e8ce0f4e5e8cb6395a48b1ef5e39497");
            return;
        }
        OrderDetailPresenter presenter = getPresenter();
        // A second patch check, keyed to the presenter's own quickRedirect, guards the presenter
        // logic below. If it dispatches, refreshed is left unchanged and no load starts.
        if (PatchProxy.isSupport(new Object[0], presenter, OrderDetailPresenter.quickRedirect, false, "7f4e9b5f6f818060443c64d1c005e406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, OrderDetailPresenter.quickRedirect, false, "7f4e9b5f6f818060443c64d1c005e406");
            return;
        }
        // The flag is set before loadOrder runs, so the load sees refreshed already true. Both
        // loadOrder arguments are false on this path.
        presenter.refreshed = true;
        presenter.loadOrder(false, false);
    }
}
