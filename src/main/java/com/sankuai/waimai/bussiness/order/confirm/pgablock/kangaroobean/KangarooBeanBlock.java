/*
 * Builds one section of the order confirm page from a KangarooBeanView and a
 * KangarooBeanViewModel, and binds the view model's state into the view once the view exists. The
 * constructor attaches three handlers to the page host. Two of them reset the view's exposure: one
 * when a true exposure event arrives, and one on demand through a supplier. The third writes the
 * selection flag and the count into the submit parameter map. The static accessors give those
 * anonymous handlers the block's view and view model at the moment they run.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean;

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
import com.sankuai.waimai.bussiness.order.confirm.model.KangarooBeanInfo;

import java.util.Map;

@DynamicBinder
public class KangarooBeanBlock extends Block {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * eventViewOf and supplierViewOf both return the same view field, read at each call, so a
     * handler sees whatever view the block holds when it fires.
     */
    public static BlockView eventViewOf(KangarooBeanBlock kangarooBeanBlock) {
        return kangarooBeanBlock.view;
    }

    public static BlockView supplierViewOf(KangarooBeanBlock kangarooBeanBlock) {
        return kangarooBeanBlock.view;
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The host is cast to ConfirmDelegate, so the page given to the constructor must also be a
        // ConfirmDelegate.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (KangarooBeanView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new KangarooBeanView(getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (KangarooBeanViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new KangarooBeanViewModel();
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onViewCreated();
        // Both casts assume that createView and createViewModel produced these exact types.
        KangarooBeanView kangarooBeanView = (KangarooBeanView) this.view;
        KangarooBeanState state = ((KangarooBeanViewModel) this.viewModel).state;
        // View update, patchable through the view's own redirect.
        Object[] viewArgs = {state};
        ChangeQuickRedirect viewRedirect = KangarooBeanView.changeQuickRedirect;
        // If the view's redirect supports this call, it handles the call, and neither bindData nor
        // the post below runs.
        if (PatchProxy.isSupport(viewArgs, kangarooBeanView, viewRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, kangarooBeanView, viewRedirect, false, "");
            return;
        }
        kangarooBeanView.bindData(state.data);
        // The KangarooBeanView$1 task is queued on rootView, so it runs later on the UI thread,
        // after bindData has returned.
        kangarooBeanView.rootView.post(new KangarooBeanView$1(kangarooBeanView));
    }

    public KangarooBeanBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this redirect handles construction, only the super call has run, and none of the
        // three host handlers is registered.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ((OrderConfirmPage) this.host).exposureEvent.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The view is looked up through eventViewOf each time an event arrives, not captured
            // at registration.
            @Override
            public final void onAction(Object obj) {
                // The payload is unboxed as a Boolean; only true resets exposure, and false leaves
                // the view as it is.
                Boolean bool = (Boolean) obj;
                Object[] objArr = {bool};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (bool.booleanValue()) {
                    ((KangarooBeanView) KangarooBeanBlock.eventViewOf(KangarooBeanBlock.this)).resetExposure();
                }
            }
        });
        ((OrderConfirmPage) this.host).exposureResetHandler.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                // Assigned as the host handler's supplier, replacing any earlier one; each get
                // call resets the current view's exposure.
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    return (Void) PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                }
                ((KangarooBeanView) KangarooBeanBlock.supplierViewOf(KangarooBeanBlock.this)).resetExposure();
                // Returns null because the supplier is used only for its side effect.
                return null;
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Adds this block's two entries to the shared submit parameter map that arrives in the
            // tuple's second element.
            @Override
            public final void onAction(Object obj) {
                boolean z = false;
                Tuple mapViewAdapter = (Tuple) obj;
                Object[] objArr = {mapViewAdapter};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                    return;
                }
                // The map is filled only when both the tuple and its second element exist;
                // otherwise the parameters are left untouched.
                if (mapViewAdapter != null && mapViewAdapter.second != null) {
                    KangarooBeanInfo kangarooBeanInfo = ((KangarooBeanViewModel) KangarooBeanBlock.viewModelOf(KangarooBeanBlock.this)).getData();
                    Map map = (Map) mapViewAdapter.second;
                    String str = "virtual_coin_selected";
                    // The selected flag is true only when the info exists and is selected. For
                    // example, info with selected=true and count=3 writes true and 3, while null
                    // info writes false and 0.
                    if (kangarooBeanInfo != null && kangarooBeanInfo.selected) {
                        z = true;
                    }
                    map.put(str, Boolean.valueOf(z));
                    ((Map) mapViewAdapter.second).put("virtual_coin_count", Integer.valueOf(kangarooBeanInfo != null ? kangarooBeanInfo.count : 0));
                }
            }
        });
    }

    /**
     * Lets the submit handler read the view model field at call time, in the same way the two view
     * accessors read the view.
     */
    public static BlockViewModel viewModelOf(KangarooBeanBlock kangarooBeanBlock) {
        return kangarooBeanBlock.viewModel;
    }
}
