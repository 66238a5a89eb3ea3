/*
 * Drives the time-insurance section of the order confirm page. It builds a TimeInsuranceViewModel
 * and a TimeInsuranceView, binds the model's insurance to the view on refresh, and publishes the
 * root view's visibility through the page's timeInsuranceVisibility channel. The constructor wires
 * the block into the OrderConfirmPage host: it adds insurance fields to submit parameters and
 * tracking events, supplies insurance status and type on demand, and listens to two sibling
 * visibility channels. Within this class, only those listeners call updateLineVisibility, which
 * styles the CrossOrderLineBlock placed right after this block in its parent and shows or hides
 * it. Every method first asks PatchProxy whether a redirect exists and, if so, hands the call to
 * it instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.timeinsurance;

import com.meituan.android.cube.pga.common.Tuple;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.line.CrossOrderLineBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.timeinsurance.TimeInsuranceView;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.timeinsurance.TimeInsuranceViewModel;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.Map;

@DynamicBinder
public class TimeInsuranceBlock extends Block {

    /**
     * Shared static hook passed to each PatchProxy check in the outer class; each anonymous
     * callback below declares its own separate hook.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect, its result is returned instead of a new model; the
        // same check-then-dispatch pattern opens every method below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50fbccf32b97cd9d9821da0edcd8e548",
                4611686018427387904L)) {
            return (TimeInsuranceViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "50fbccf32b97cd9d9821da0edcd8e548");
        }
        // A fresh model on each call; refreshView, the getters and the submit callback later read
        // its insurance field through this.viewModel.
        return new TimeInsuranceViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "350395bedefe3db6ff3b556124296c21",
                4611686018427387904L)) {
            return (TimeInsuranceView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "350395bedefe3db6ff3b556124296c21");
        }
        // The host is cast to ConfirmDelegate, so the page given to the constructor must implement
        // it, or this line throws ClassCastException.
        return new TimeInsuranceView(getContext(), (ConfirmDelegate) host);
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A redirect here also skips super.refreshView, so neither the binding nor the visibility
        // trigger below happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0689d0e442948e8e6915628782fdb621",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "0689d0e442948e8e6915628782fdb621");
            return;
        }
        // The base refresh runs first, then the view is bound to the model's insurance. The
        // visibility pushed to timeInsuranceVisibility is read only after binding, so subscribers
        // get the root's visibility as it stands once the new data is applied.
        super.refreshView();
        ((TimeInsuranceView) this.blockView).bind(((TimeInsuranceViewModel) this.viewModel).insurance);
        ((OrderConfirmPage) this.host).timeInsuranceVisibility.trigger(Integer.valueOf(getRootView().getVisibility()));
    }

    public TimeInsuranceBlock(OrderConfirmPage orderConfirmPage) {
        // Java requires super to run first; if the constructor redirect then fires, the method
        // returns at once, and none of the padding, subscriptions or suppliers below are set up.
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9e64a23d5013147403dcea42352048e",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c9e64a23d5013147403dcea42352048e");
            return;
        }
        // Top padding of 12dp for the block's root view
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // The padding step has its own redirect check; a redirect here replaces only the padding,
        // while the subscriptions after it still run.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fe7d4e7aa7e57653f5082a0328499983",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false,
                    "fe7d4e7aa7e57653f5082a0328499983");
        } else {
            // Only the top padding changes; left, right and bottom are copied from the root view's
            // current values, so they are kept.
            int topPadding = DisplayUtils.dp2px(getContext(), 12.0f);
            View rootView = getRootView();
            rootView.setPadding(rootView.getPaddingLeft(), topPadding, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // The submit event carries a Tuple whose second element is used as the mutable
                // parameter map; a null tuple or a null second element leaves the parameters
                // untouched. The model's insurance must be set by submit time, because
                // giftInsurance is read from it, and insurance_selected is written as 1 or 0 from
                // the view's selected flag.
                Tuple mapViewAdapter = (Tuple) obj;
                Object[] objArr = {mapViewAdapter};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25a187de56d886631f0ea816be2dddc3",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "25a187de56d886631f0ea816be2dddc3");
                } else if (mapViewAdapter != null && mapViewAdapter.second != null) {
                    ((Map) mapViewAdapter.second).put("gift_insurance",
                            ((TimeInsuranceViewModel) TimeInsuranceBlock.this.viewModel).insurance.giftInsurance);
                    ((Map) mapViewAdapter.second).put("insurance_selected",
                            TimeInsuranceBlock.this.isInsuranceSelected() ? 1 : 0);
                }
            }
        });
        ((OrderConfirmPage) this.host).judasEvent.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                // Copies the view's current selection onto the tracking event in place; a null
                // event is ignored.
                OrderJudasEvent orderJudasEvent = (OrderJudasEvent) obj;
                Object[] objArr = {orderJudasEvent};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e08c5775bde7ff66756b066d6b29a6b7",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "e08c5775bde7ff66756b066d6b29a6b7");
                } else if (orderJudasEvent != null) {
                    orderJudasEvent.insuranceSelected = ((TimeInsuranceView) TimeInsuranceBlock.this.blockView).selected;
                }
            }
        });
        ((OrderConfirmPage) this.host).insuranceStatusProvider.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14d9f12aec37a1e5e143cfe9b5cb1cb4",
                        4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "14d9f12aec37a1e5e143cfe9b5cb1cb4");
                }
                // Assigning the supplier replaces any earlier one on the host; the status is read
                // from the model each time get is called, not captured at construction.
                return Integer.valueOf(TimeInsuranceBlock.this.getInsuranceStatus());
            }
        };
        ((OrderConfirmPage) this.host).insuranceTypeProvider.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44175caead69659dafd687a7cd9c308f",
                        4611686018427387904L)) {
                    return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "44175caead69659dafd687a7cd9c308f");
                }
                // Boxes the getInsuranceType result, so callers of the type provider see -1
                // whenever insurance is unavailable.
                return Integer.valueOf(TimeInsuranceBlock.this.getInsuranceType());
            }
        };
        ((OrderConfirmPage) this.host).foodSecurityVisibility.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "729246cd1bde6b7d01f6260a2201994a",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "729246cd1bde6b7d01f6260a2201994a");
                    return;
                }
                // The pushed visibility value is ignored; updateLineVisibility rereads both
                // channels from the host, so either event leads to the same recomputation.
                TimeInsuranceBlock.updateLineVisibility(TimeInsuranceBlock.this);
            }
        });
        ((OrderConfirmPage) this.host).privacyVisibility.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10306fb2f0b5e62c3b21e3ea6f2eafdc",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "10306fb2f0b5e62c3b21e3ea6f2eafdc");
                    return;
                }
                // Same recomputation as for the food-security channel, so the line reflects
                // whichever of the two channels changed last.
                TimeInsuranceBlock.updateLineVisibility(TimeInsuranceBlock.this);
            }
        });
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0750ec1a03e581a655714cf5b189bed1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "0750ec1a03e581a655714cf5b189bed1");
            return;
        }
        // Base state is restored before the view's own state, matching saveState, which writes
        // base state first into the same bundle.
        super.restoreState(bundle);
        ((TimeInsuranceView) this.blockView).restoreState(bundle);
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "188f322381e26b4cb8c95074ba97fc41",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "188f322381e26b4cb8c95074ba97fc41");
            return;
        }
        // Writes into the bundle that restoreState later reads back, keeping the same
        // base-then-view order.
        super.saveState(bundle);
        ((TimeInsuranceView) this.blockView).saveState(bundle);
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d47243ac779689e3f19b9fc4f0ef2fa9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "d47243ac779689e3f19b9fc4f0ef2fa9");
            return;
        }
        super.onResume();
        // onShow is skipped only for GONE. An INVISIBLE view still counts as shown.
        if (((TimeInsuranceView) this.blockView).getView().getVisibility() != View.GONE) {
            ((TimeInsuranceView) this.blockView).onShow();
        }
    }

    public final boolean isInsuranceSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1abaebc3a58b279a76d106a1f942c7e1",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "1abaebc3a58b279a76d106a1f942c7e1")).booleanValue();
        }
        // Reads the view's selected field rather than anything in the model, so it can differ from
        // the bound insurance data.
        return ((TimeInsuranceView) this.blockView).selected;
    }

    public final int getInsuranceStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0b7ea738e507a60c9432a224583f282",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "a0b7ea738e507a60c9432a224583f282")).intValue();
        }
        // Returns the status from the model's insurance without checking available;
        // getInsuranceType adds that check.
        return ((TimeInsuranceViewModel) this.viewModel).insurance.status;
    }

    public final int getInsuranceType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "456aaf550b215ddb67752e2e4860937c",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "456aaf550b215ddb67752e2e4860937c")).intValue();
        }
        // Unavailable insurance maps to -1 whatever its status, and otherwise the status passes
        // through. For example, available with status 2 gives 2, and unavailable with status 2
        // gives -1.
        if (!((TimeInsuranceViewModel) this.viewModel).insurance.available) {
            return -1;
        }
        return getInsuranceStatus();
    }

    // Sets up the divider line that follows this block in its parent and hides it when not needed
    public static void updateLineVisibility(TimeInsuranceBlock timeInsuranceBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The block argument is passed as the dispatch target, since this static method has no
        // this.
        if (PatchProxy.isSupport(objArr, timeInsuranceBlock, changeQuickRedirect, false,
                "461cc9cfb85d0c2116c7f1a67cad42f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, timeInsuranceBlock, changeQuickRedirect, false,
                    "461cc9cfb85d0c2116c7f1a67cad42f6");
        } else if (timeInsuranceBlock.parentRef != null && Block.class.isInstance(timeInsuranceBlock.parentRef.get())) {
            // This point is reached only when parentRef is set and still holds a Block; otherwise
            // the method does nothing.
            Block parent = (Block) timeInsuranceBlock.parentRef.get();
            // indexOf returns -1 when this block is not among the parent's children, and the bound
            // checks below reject that case.
            int indexOf = parent.getChildren().indexOf(timeInsuranceBlock);
            // Only the immediate next sibling is considered. For example, children [header, this,
            // line] give index 1, and 1 + 1 = 2 is below size 3; if that sibling is a
            // CrossOrderLineBlock, it is handled. If this block were last, index + 1 would equal
            // size, and nothing would change.
            if (indexOf >= 0 && indexOf + 1 < parent.getChildren().size() && CrossOrderLineBlock.class.isInstance(parent.getChildren().get(indexOf + 1))) {
                // Top and bottom margins of 5dp, converted to pixels for the current context, are
                // reapplied on every call before visibility is decided.
                Block lineBlock = (Block) parent.getChildren().get(indexOf + 1);
                ((CrossOrderLineBlock) lineBlock).setMargins(0, DisplayUtils.dp2px(timeInsuranceBlock.getContext(), 5.0f), 0, DisplayUtils.dp2px(timeInsuranceBlock.getContext(), 5.0f));
                // Both flags come from the host channels' current values, not from the callback
                // argument; the literal 8 here is the same value as View.GONE on the next line.
                boolean followingGone = ((OrderConfirmPage) timeInsuranceBlock.host).foodSecurityVisibility.getValue().intValue() == 8;
                boolean neighborGone = ((OrderConfirmPage) timeInsuranceBlock.host).privacyVisibility.getValue().intValue() == View.GONE;
                // The line hides when this block is gone, or when both watched
                // blocks are gone. If only one of them is gone, the line stays visible.
                if (timeInsuranceBlock.getRootView().getVisibility() == View.GONE || (followingGone && neighborGone)) {
                    lineBlock.getRootView().setVisibility(View.GONE);
                } else {
                    // An INVISIBLE block counts like a VISIBLE one here. For example, this block
                    // VISIBLE, food security GONE and privacy VISIBLE leaves the line shown.
                    lineBlock.getRootView().setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
