/*
 * Binds the packing and delivery cost section of the order confirm page. The block creates a
 * PackingDeliveryCostViewModel, whose costInfo holds the fee fields, and a PackingDeliveryCostView
 * that renders them. The constructor registers a supplier on the page's shippingFeeAction, so
 * other page code can pull the current shipping fee from that same costInfo. On each refresh the
 * block adds the delivery experiment name from the page's expInfos to costInfo and then binds the
 * view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.submit.model.ExpInfo;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost.PackingDeliveryCostView;

@DynamicBinder
public class PackingDeliveryCostBlock extends Block {
    /**
     * Hot-patch hook for every method in this class. When PatchProxy.isSupport reports a patch for
     * a method, PatchProxy.accessDispatch runs the patch instead of the method body.
     */
    public static ChangeQuickRedirect redirect;

    public PackingDeliveryCostBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffe99a641146ca5452a11d47cbfa45e5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffe99a641146ca5452a11d47cbfa45e5");
        } else {
            // Supplies the current shipping fee to the page
            ((OrderConfirmPage) this.host).shippingFeeAction.supplier = new ActionSupplier() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final Object get() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    // Reads shippingFee on every get. Callers therefore see the value copied in by
                    // the view model's latest onDataChanged, or 0.0 after null data. The value is
                    // boxed as a Double.
                    return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "06addb6e569ea257d6fec3f47265b1eb", 4611686018427387904L) ? (Double) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "06addb6e569ea257d6fec3f47265b1eb") : Double.valueOf(((PackingDeliveryCostViewModel) PackingDeliveryCostBlock.this.viewModel).costInfo.shippingFee);
                }
            };
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Returns a new view model on each call. Its constructor allocates costInfo, so the
        // supplier and refreshView read a non-null costInfo unless that constructor is patched.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "920f6ebaf20e833f41abbc8c323a0058", 4611686018427387904L) ? (PackingDeliveryCostViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "920f6ebaf20e833f41abbc8c323a0058") : new PackingDeliveryCostViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Hands the host to the view as its ConfirmDelegate. The view takes its Android context
        // from the block.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17e62ee2285b15eb76d69ee6a7df0525", 4611686018427387904L) ? (PackingDeliveryCostView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17e62ee2285b15eb76d69ee6a7df0525") : new PackingDeliveryCostView(getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When refreshView is patched, the patch replaces the whole body, including the super
        // call, the experiment name and the bind.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f160934bb3caf665427fc89e839600ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f160934bb3caf665427fc89e839600ac");
            return;
        }
        // super.bindData runs first. deliveryExpName must be set before the view binds, which
        // reads it from costInfo.
        super.refreshView();
        ((PackingDeliveryCostViewModel) this.viewModel).costInfo.deliveryExpName = ExpInfo.getDeliveryExpName(((OrderConfirmPage) this.host).expInfos.getValue());
        ((PackingDeliveryCostView) this.view).bindData(((PackingDeliveryCostViewModel) this.viewModel).costInfo);
    }
}
