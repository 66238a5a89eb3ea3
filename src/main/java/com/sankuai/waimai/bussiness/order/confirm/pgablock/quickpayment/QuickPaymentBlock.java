/*
 * Renders the quick payment area through a QuickPayBlock view backed by a PaymentModeViewModel,
 * and passes the chosen payment type to the order confirm page. The constructor subscribes to
 * submitParams to write "payment_type" into the submit map. It also installs suppliers on the host
 * for defaultPayType, paymentType, quickPayTitle and quickPayType. The submit callback and the
 * quickPayType supplier share one rule: the view's mPayType when the view model has pay types,
 * otherwise 0. refreshView binds the pay confirm model when pay types exist and hides the view
 * otherwise. The callbacks read `view` and `viewModel` only when they run, so both must have been
 * created first.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.quickpayment;

import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeViewModel;

import java.util.Map;

@DynamicBinder
public class QuickPaymentBlock extends Block {
    /**
     * Static redirect handle checked at the top of every method through PatchProxy.isSupport; when
     * that check succeeds, accessDispatch runs instead of the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses PaymentModeViewModel as this block's view model. Every cast of `viewModel` in this
     * class expects that type.
     */
    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "781844a8831464acf31a0bb76ed0a20f", 4611686018427387904L)) {
            return (PaymentModeViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "781844a8831464acf31a0bb76ed0a20f");
        }
        return new PaymentModeViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a06f5e01ba06fbabae43f4b1f4c7e014", 4611686018427387904L)) {
            return (QuickPayBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a06f5e01ba06fbabae43f4b1f4c7e014");
        }
        // The view is a QuickPayBlock; the casts of view and getView() in this class depend
        // on that.
        return new QuickPayBlock(getContext(), (OrderConfirmPage) host);
    }

    /**
     * Registers one submit callback and four suppliers on the host. None of them read the view or
     * view model until they are invoked.
     */
    public QuickPaymentBlock(OrderConfirmPage confirmContext) {
        super(confirmContext);
        Object[] objArr = {confirmContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "859c54e91e2bc7488eb28bfc3058e09b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "859c54e91e2bc7488eb28bfc3058e09b");
            return;
        }
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object value) {
                Tuple payload = (Tuple) value;
                Object[] objArr = {payload};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d999581ea5781081068fc767479ece39", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d999581ea5781081068fc767479ece39");
                    return;
                }
                // A null payload or a null second element leaves the submit params untouched.
                if (payload != null && payload.second != null) {
                    // If pay types exist, the view's mPayType is written as is; otherwise the
                    // value 0 is written. Either way the map always gets a "payment_type" entry
                    // when it is present.
                    if (((PaymentModeViewModel) QuickPaymentBlock.this.viewModel).hasPayTypes()) {
                        ((Map) payload.second).put("payment_type", ((QuickPayBlock) QuickPaymentBlock.this.view).mPayType);
                        // Returning here keeps the fallback put of 0 from overwriting the value
                        // just written from the view.
                        return;
                    }
                    ((Map) payload.second).put("payment_type", 0);
                }
            }
        });
        ((OrderConfirmPage) this.host).defaultPayType.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27fb4fd5dbccdfde1b20a03f69b32757", 4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27fb4fd5dbccdfde1b20a03f69b32757");
                }
                return ((QuickPayBlock) QuickPaymentBlock.this.view).getDefaultPayType();
            }
        };
        ((OrderConfirmPage) this.host).paymentType.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e477fd9c3c449716ecb82741b6d84d6b", 4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e477fd9c3c449716ecb82741b6d84d6b");
                }
                return ((QuickPayBlock) QuickPaymentBlock.this.view).getPaymentType();
            }
        };
        ((OrderConfirmPage) this.host).quickPayTitle.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "386c430e227f80e3d8f8754eaeb6b72a", 4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "386c430e227f80e3d8f8754eaeb6b72a");
                }
                // If getPayData() is null or its quickPayInfo is null, the result is an empty
                // string. Otherwise the title is returned as stored.
                if (!(((PaymentModeViewModel) QuickPaymentBlock.this.viewModel).getPayData() == null || ((PaymentModeViewModel) QuickPaymentBlock.this.viewModel).getPayData().quickPayInfo == null)) {
                    return ((PaymentModeViewModel) QuickPaymentBlock.this.viewModel).getPayData().quickPayInfo.title;
                }
                return "";
            }
        };
        ((OrderConfirmPage) this.host).quickPayType.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9996aaba2576412b090f2a5abd89ea7", 4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9996aaba2576412b090f2a5abd89ea7");
                }
                // Same rule as the submit callback, so the host's quickPayType agrees with the
                // "payment_type" that submission writes.
                if (((PaymentModeViewModel) QuickPaymentBlock.this.viewModel).hasPayTypes()) {
                    return ((QuickPayBlock) QuickPaymentBlock.this.view).mPayType;
                }
                return 0;
            }
        };
    }

    /**
     * Runs on every refresh, so the view is either rebound or hidden anew each time. The branch
     * follows hasPayTypes, the same check used by the submit callback and the quickPayType
     * supplier.
     */
    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "379c30ae1d511ecf7e440b0d54656e99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "379c30ae1d511ecf7e440b0d54656e99");
            return;
        }
        super.refreshView();
        // Without pay types the block is hidden and getPayData is not read; with them,
        // payConfirmModel is passed on with no null check here.
        if (((PaymentModeViewModel) this.viewModel).hasPayTypes()) {
            ((QuickPayBlock) getView()).bindData(((PaymentModeViewModel) this.viewModel).getPayData().payConfirmModel);
        } else {
            ((QuickPayBlock) getView()).hideBlock();
        }
    }
}
