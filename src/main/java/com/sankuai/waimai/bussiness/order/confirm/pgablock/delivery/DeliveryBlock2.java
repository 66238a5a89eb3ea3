/*
 * Connects the order confirm page's delivery section to a DeliveryBlock3 view and a
 * DeliveryViewModel2 model. Once the view exists, onViewCreated ties the view into the page's
 * shared actions in three ways. Suppliers let other parts of the page pull the view's address,
 * time and delivery-type state on demand. Subscriptions push address updates, flag clears and
 * activity results into the view. A menu listener turns the view's delivery changes into
 * DeliveryEvent triggers. refreshView copies the model's DeliveryInfo into the view, and saveState
 * and restoreState hand the Bundle to the framework first and then to the view. Each method except
 * the empty onStart first asks PatchProxy.isSupport whether a redirect exists; if one does,
 * PatchProxy.accessDispatch replaces the method's body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import com.meituan.android.cube.pga.common.Tuple;
import android.os.Bundle;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

public final class DeliveryBlock2 extends com.meituan.android.cube.pga.block.Block {
    /**
     * Redirect hook for the block. The constructor and every overridden method except onStart pass
     * it to PatchProxy.isSupport along with their own key string, so this one field serves all of
     * them.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Java requires super(...) to come first, so the base Block is always built from the page and
     * stub before the redirect check. A redirect here can only add work after construction and can
     * never replace it.
     */
    public DeliveryBlock2(OrderConfirmPage orderConfirmPage, ViewStub viewStub) {
        super(orderConfirmPage, viewStub);
        Object[] args = {orderConfirmPage, viewStub};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "3d6906c95f2ebd65b92aed4c629421a6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "3d6906c95f2ebd65b92aed4c629421a6");
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] args = new Object[0];
        // The patched result is cast to DeliveryBlock3, so a patch that returns another view type
        // fails with ClassCastException. The unpatched view gets getContext(), g_3 and this page cast to
        // OrderConfirmPage.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "0297a3d81ace94d98167c9a3923b9528", 4611686018427387904L) ? (DeliveryBlock3) PatchProxy.accessDispatch(args, this, quickRedirect, false, "0297a3d81ace94d98167c9a3923b9528") : new DeliveryBlock3(getContext(), this.viewStub, (OrderConfirmPage) this.host);
    }

    /**
     * refreshView casts this.viewModel to DeliveryViewModel2 to call getDeliveryInfo, so the model
     * built here must be of that type. A redirect that returns anything else fails at the cast on
     * this line.
     */
    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, quickRedirect, false, "356aedc16932f026489bd5dcbfda8562", 4611686018427387904L) ? (DeliveryViewModel2) PatchProxy.accessDispatch(args, this, quickRedirect, false, "356aedc16932f026489bd5dcbfda8562") : new DeliveryViewModel2();
    }

    @Override
    public final void onViewCreated() {
        Object[] args = new Object[0];
        // When patched, this returns early, so the patch replaces super.onViewCreated() and every registration
        // below.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "0241a086ee1f9ec6d44fd066831d9375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "0241a086ee1f9ec6d44fd066831d9375");
            return;
        }
        // super.onViewCreated() runs before any handler is registered. Each handler reads f_3 through
        // DeliveryBlock2.this when it is called, not when s() runs. Each cast to DeliveryBlock3
        // throws ClassCastException if f_3 holds anything else at that time. Providers are stored
        // by assigning an action's b field, so each one replaces whatever provider that action
        // held before.
        super.onViewCreated();
        ((OrderConfirmPage) this.host).specialAddressAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            // Each anonymous handler declares its own static redirect hook, so redirects are
            // looked up per handler class, apart from the block's quickRedirect.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                // Reads the view's public isSpecialAddress field on every get() call, so callers
                // see its current value rather than one captured when the supplier was registered.
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "71fad78f029b27806a46637335646a14", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "71fad78f029b27806a46637335646a14") : ((DeliveryBlock3) DeliveryBlock2.this.view).isSpecialAddress;
            }
        };
        ((OrderConfirmPage) this.host).addressFlagSetAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "f7b2a383cf14877398172021750e570c", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "f7b2a383cf14877398172021750e570c") : ((DeliveryBlock3) DeliveryBlock2.this.view).isAddressFlagSet();
            }
        };
        ((OrderConfirmPage) this.host).addressSelectorShowingAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "1167ebaffa7a977aa4e91847b44a8b2c", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "1167ebaffa7a977aa4e91847b44a8b2c") : ((DeliveryBlock3) DeliveryBlock2.this.view).isAddressSelectorShowing();
            }
        };
        ((OrderConfirmPage) this.host).clearAddressFlagAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object value) {
                Object[] innerArgs = new Object[0];
                // The action's payload is ignored, so any trigger clears the view's address flag
                // whatever it carries.
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "b9a50b54c7f51c15c28d0fc289048905", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "b9a50b54c7f51c15c28d0fc289048905");
                } else {
                    ((DeliveryBlock3) DeliveryBlock2.this.view).clearAddressFlag();
                }
            }
        });
        ((DeliveryBlock3) this.view).setMenuListener(new DeliveryBlockBase.ActionBarMenuListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onDeliveryChanged(int type, boolean selected, boolean expanded) {
                Object[] innerArgs = {Integer.valueOf(type), Byte.valueOf(selected ? (byte) 1 : (byte) 0), Byte.valueOf(expanded ? (byte) 1 : (byte) 0)};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "41f879100b1f24d036eec86140ad95e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "41f879100b1f24d036eec86140ad95e3");
                } else {
                    ((OrderConfirmPage) DeliveryBlock2.this.host).deliveryEventAction.trigger(new DeliveryEvent(type, selected, expanded));
                }
            }
        });
        ((OrderConfirmPage) this.host).timeControllerTextAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "39dc54de94acddcd03636904538b0e4d", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "39dc54de94acddcd03636904538b0e4d") : ((DeliveryBlock3) DeliveryBlock2.this.view).getTimeControllerText();
            }
        };
        ((OrderConfirmPage) this.host).updateAddressByIdAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The payload is cast to Tuple before the redirect check, so a payload of the
                // wrong type throws even when a redirect exists. Without a redirect, first must be
                // a Long and second an Integer: a Tuple holding Long 42 and Integer 3 calls
                // updateAddressById(42, 3). A null element throws NullPointerException when it is
                // unboxed.
                Tuple pair = (Tuple) obj;
                Object[] innerArgs = {pair};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "759fc2431e84e0c2f7a0c747678ebf0c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "759fc2431e84e0c2f7a0c747678ebf0c");
                } else {
                    ((DeliveryBlock3) DeliveryBlock2.this.view).updateAddressById(((Long) pair.first).longValue(), ((Integer) pair.second).intValue());
                }
            }
        });
        ((OrderConfirmPage) this.host).addressDisplayTextAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "7384a6d79bb7a1b9dc02f1226cba060d", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "7384a6d79bb7a1b9dc02f1226cba060d") : ((DeliveryBlock3) DeliveryBlock2.this.view).getAddressDisplayText();
            }
        };
        ((OrderConfirmPage) this.host).deliveryTypeAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "3b78e343c20068ff6da544f85cdbfb5b", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "3b78e343c20068ff6da544f85cdbfb5b");
                }
                // There are two redirect layers: first the supplier's own, then DeliveryBlock3's
                // changeQuickRedirect for getDeliveryType, checked against this view instance. The
                // int result is boxed to Integer when it is returned as Object, so callers of
                // deliveryTypeAction receive an Integer.
                DeliveryBlock3 view = (DeliveryBlock3) DeliveryBlock2.this.view;
                Object[] viewArgs = new Object[0];
                return PatchProxy.isSupport(viewArgs, view, DeliveryBlock3.changeQuickRedirect, false, "5e453a12add6823a2628f665698c052c", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(viewArgs, view, DeliveryBlock3.changeQuickRedirect, false, "5e453a12add6823a2628f665698c052c")).intValue() : view.getDeliveryType();
            }
        };
        ((OrderConfirmPage) this.host).activityResult.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // Only the exact combination requestCode 1002 and resultCode -1 reaches the view. Every other
                // result is dropped without notice. A null payload throws NullPointerException at
                // result.requestCode.
                com.meituan.android.cube.pga.type.ActivityResult result = (com.meituan.android.cube.pga.type.ActivityResult) obj;
                // The cast runs before the redirect check, so a payload that is not an
                // ActivityResult throws even when a redirect exists. The value -1 is Android's
                // Activity.RESULT_OK.
                Object[] innerArgs = {result};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "6e799f318ddc96a582518d5e4f8ddbfb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "6e799f318ddc96a582518d5e4f8ddbfb");
                } else if (result.requestCode == 1002 && result.resultCode == -1) {
                    ((DeliveryBlock3) DeliveryBlock2.this.view).onActivityResult(result.requestCode, result.resultCode, result.data);
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "b74cc29ec328438b4f6ff01378b94aed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "b74cc29ec328438b4f6ff01378b94aed");
            return;
        }
        // super.refreshView() runs first, then the model's DeliveryInfo is pushed into the view.
        super.refreshView();
        DeliveryBlock3 view = (DeliveryBlock3) this.view;
        DeliveryInfo deliveryInfo = ((DeliveryViewModel2) this.viewModel).getDeliveryInfo();
        Object[] viewArgs = {deliveryInfo};
        // The view's own redirect for showing delivery info is checked here against
        // DeliveryBlock3.changeQuickRedirect. If it applies, the method returns before any field
        // of the view is touched.
        if (PatchProxy.isSupport(viewArgs, view, DeliveryBlock3.changeQuickRedirect, false, "7e9f44df91c330ee1e51abf129900902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, view, DeliveryBlock3.changeQuickRedirect, false, "7e9f44df91c330ee1e51abf129900902");
            return;
        }
        // A null DeliveryInfo leaves the view's previous deliveryInfo and display as they were.
        // DeliveryInfoBlock, by contrast, passes null through.
        if (deliveryInfo != null) {
            view.deliveryInfo = deliveryInfo;
            view.showDeliveryInfo(deliveryInfo);
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "ce30bedb00197ff0dc053a37c0b4ae7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "ce30bedb00197ff0dc053a37c0b4ae7e");
        } else {
            // The framework writes its state into the Bundle first, then the view adds its own to
            // the same Bundle. restoreState reads them back in the same order.
            super.saveState(bundle);
            ((DeliveryBlock3) this.view).saveState(bundle);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "c8350ad57857f5b30dfd26fd8653f135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "c8350ad57857f5b30dfd26fd8653f135");
        } else {
            // Mirrors saveState: the base Block restores before the view, so the view restores
            // only after the block's own state is back.
            super.restoreState(bundle);
            ((DeliveryBlock3) this.view).restoreState(bundle);
        }
    }
}
