/*
 * Connects the pay-type section of the order confirm page to its view model and its view, and
 * feeds the chosen pay type back to the page. The constructor installs a supplier on the page's
 * payTypeSupplierAction and subscribes to submitParams, so page queries and order submission both
 * read the current pay type. createViewModel and createView build the PaymentModeViewModel and
 * PaymentModeView. refreshView then either hides the section, when pay options exist, or hands the
 * data to the view. The static getPayType picks the source: the page's quickPayType when pay
 * options exist, otherwise the view's normalized selection. Most methods first let PatchProxy
 * redirect the call to a patch.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;

import java.util.Map;

@DynamicBinder
public class PaymentModeBlock extends Block {
    public static ChangeQuickRedirect patchRedirect;

    public PaymentModeBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // On a patch hit the call is redirected, and neither the supplier nor the submit
        // subscription below is installed.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderConfirmPage) this.host).payTypeSupplierAction.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                }
                // Answers the page's pay-type queries with the view's normalized value (1 or 2),
                // read on each call. Unlike getPayType below, it ignores pay options and always
                // asks the view.
                return Integer.valueOf(((PaymentModeView) PaymentModeBlock.this.view).getPayType());
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object obj) {
                // Runs when the page publishes submit params. The Tuple's second element must be a
                // Map, and the value from getPayType is written into it under wm_order_pay_type. A
                // null payload or a null map is skipped.
                Tuple payload = (Tuple) obj;
                Object[] objArr = {payload};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (payload != null && payload.second != null) {
                    ((Map) payload.second).put("wm_order_pay_type", Integer.valueOf(PaymentModeBlock.getPayType(PaymentModeBlock.this)));
                }
            }
        });
    }

    @Override
    public BlockViewModel createViewModel() {
        return new PaymentModeViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The host is cast to ConfirmDelegate, so the page instance must implement it or creation
        // throws ClassCastException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PaymentModeView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new PaymentModeView(getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The base refresh runs first, and then the view is shown or hidden based on the view
        // model's current data.
        super.refreshView();
        PaymentModeData payData = ((PaymentModeViewModel) this.viewModel).getPayData();
        // With pay options the row is hidden, because the choice then comes from the page's
        // quickPayType. Otherwise the view lays itself out from payData.
        if (((PaymentModeViewModel) this.viewModel).hasPayTypes()) {
            ((PaymentModeView) getView()).hidePayTypeLayout();
        } else {
            ((PaymentModeView) getView()).setData(payData);
        }
    }

    // With pay options present, the pay type follows the selected option instead of the view.
    public static int getPayType(PaymentModeBlock paymentModeBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, paymentModeBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, paymentModeBlock, changeQuickRedirect, false, "")).intValue();
        } else if (((PaymentModeViewModel) paymentModeBlock.viewModel).hasPayTypes()) {
            // Maps the quick pay value onto the two codes: 1 stays 1, and any other value, such as
            // 0 or 3, becomes 2.
            return ((OrderConfirmPage) paymentModeBlock.host).quickPayType.getValue() == 1 ? 1 : 2;
        } else {
            return ((PaymentModeView) paymentModeBlock.view).getPayType();
        }
    }

    @Override
    public final BlockViewModel getViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Narrows the base view model to PaymentModeViewModel; any other type throws
        // ClassCastException here.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PaymentModeViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : (PaymentModeViewModel) super.getViewModel();
    }
}
