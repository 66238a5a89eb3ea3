package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.os.Bundle;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

/**
 * Delivery block of the order confirm page. It builds a DeliveryBlock3 view and a
 * DeliveryViewModel2 model, and s() connects the page's delivery actions to that view. Each method
 * first asks PatchProxy. When a patch is registered, the patched body runs and the code after the
 * check is skipped.
 */
public final class DeliveryBlock2 extends com.meituan.android.cube.pga.block.a {
    public static ChangeQuickRedirect quickRedirect;

    public DeliveryBlock2(OrderConfirmPage orderConfirmPage, ViewStub viewStub) {
        super(orderConfirmPage, viewStub);
        Object[] args = {orderConfirmPage, viewStub};
        // This check runs only after super(...), because Java requires the superclass constructor
        // to come first. A patch can add work here but cannot skip the base construction.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "3d6906c95f2ebd65b92aed4c629421a6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "3d6906c95f2ebd65b92aed4c629421a6");
        }
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void u() {
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.view.a x() {
        Object[] args = new Object[0];
        // The patched result is cast to DeliveryBlock3, so a patch that returns another view type
        // fails with ClassCastException. The unpatched view gets m(), g_3 and this page cast to
        // OrderConfirmPage.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "0297a3d81ace94d98167c9a3923b9528", 4611686018427387904L) ? (DeliveryBlock3) PatchProxy.accessDispatch(args, this, quickRedirect, false, "0297a3d81ace94d98167c9a3923b9528") : new DeliveryBlock3(m(), this.g_3, (OrderConfirmPage) this.n);
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.viewmodel.a F() {
        Object[] args = new Object[0];
        // A patched result must be a DeliveryViewModel2, or the cast throws ClassCastException.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "356aedc16932f026489bd5dcbfda8562", 4611686018427387904L) ? (DeliveryViewModel2) PatchProxy.accessDispatch(args, this, quickRedirect, false, "356aedc16932f026489bd5dcbfda8562") : new DeliveryViewModel2();
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void s() {
        Object[] args = new Object[0];
        // When patched, this returns early, so the patch replaces super.s() and every registration
        // below.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "0241a086ee1f9ec6d44fd066831d9375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "0241a086ee1f9ec6d44fd066831d9375");
            return;
        }
        // super.s() runs before any handler is registered. Each handler reads f_3 through
        // DeliveryBlock2.this when it is called, not when s() runs. Each cast to DeliveryBlock3
        // throws ClassCastException if f_3 holds anything else at that time. Providers are stored
        // by assigning an action's b field, so each one replaces whatever provider that action
        // held before.
        super.s();
        ((OrderConfirmPage) this.n).specialAddressAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.1
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                // Reads isSpecialAddress on every call and returns it boxed, so callers see the
                // view's current value.
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "71fad78f029b27806a46637335646a14", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "71fad78f029b27806a46637335646a14") : ((DeliveryBlock3) DeliveryBlock2.this.f_3).isSpecialAddress;
            }
        };
        ((OrderConfirmPage) this.n).addressFlagSetAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.2
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "f7b2a383cf14877398172021750e570c", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "f7b2a383cf14877398172021750e570c") : ((DeliveryBlock3) DeliveryBlock2.this.f_3).isAddressFlagSet();
            }
        };
        ((OrderConfirmPage) this.n).addressSelectorShowingAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.3
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "1167ebaffa7a977aa4e91847b44a8b2c", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "1167ebaffa7a977aa4e91847b44a8b2c") : ((DeliveryBlock3) DeliveryBlock2.this.f_3).isAddressSelectorShowing();
            }
        };
        ((OrderConfirmPage) this.n).clearAddressFlagAction.a(new com.meituan.android.cube.pga.action.a() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.4
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.a
            public final void a() {
                Object[] innerArgs = new Object[0];
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "b9a50b54c7f51c15c28d0fc289048905", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "b9a50b54c7f51c15c28d0fc289048905");
                } else {
                    ((DeliveryBlock3) DeliveryBlock2.this.f_3).clearAddressFlag();
                }
            }
        });
        ((DeliveryBlock3) this.f_3).setMenuListener(new ActionBarMenuPopup.ActionBarMenuListener() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.5
            public static ChangeQuickRedirect quickRedirect;

            // Menu changes from the view are sent on as a page-level DeliveryEvent through
            // deliveryEventAction. DeliveryInfoBlock sends to the same action.
            @Override // com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.ActionBarMenuPopup.ActionBarMenuListener
            public final void onDeliveryChanged(int type, boolean selected, boolean expanded) {
                // The booleans are packed as Byte 1 or 0 only for the patch argument array. The
                // unpatched path passes the original values unchanged.
                Object[] innerArgs = {Integer.valueOf(type), Byte.valueOf(selected ? (byte) 1 : (byte) 0), Byte.valueOf(expanded ? (byte) 1 : (byte) 0)};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "41f879100b1f24d036eec86140ad95e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "41f879100b1f24d036eec86140ad95e3");
                } else {
                    ((OrderConfirmPage) DeliveryBlock2.this.n).deliveryEventAction.a(new DeliveryEvent(type, selected, expanded));
                }
            }
        });
        ((OrderConfirmPage) this.n).timeControllerTextAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.6
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "39dc54de94acddcd03636904538b0e4d", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "39dc54de94acddcd03636904538b0e4d") : ((DeliveryBlock3) DeliveryBlock2.this.f_3).getTimeControllerText();
            }
        };
        ((OrderConfirmPage) this.n).updateAddressByIdAction.a(new com.meituan.android.cube.pga.action.b() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.7
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.b
            public final void a(Object obj) {
                // The payload must be a pair whose a is a Long and whose b is an Integer. Other
                // types throw ClassCastException, and a null component throws NullPointerException
                // when it is unboxed.
                com.meituan.android.cube.pga.common.i.a pair = (com.meituan.android.cube.pga.common.i.a) obj;
                Object[] innerArgs = {pair};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "759fc2431e84e0c2f7a0c747678ebf0c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "759fc2431e84e0c2f7a0c747678ebf0c");
                } else {
                    ((DeliveryBlock3) DeliveryBlock2.this.f_3).updateAddressById(((Long) pair.a).longValue(), ((Integer) pair.b).intValue());
                }
            }
        });
        ((OrderConfirmPage) this.n).addressDisplayTextAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.8
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "7384a6d79bb7a1b9dc02f1226cba060d", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "7384a6d79bb7a1b9dc02f1226cba060d") : ((DeliveryBlock3) DeliveryBlock2.this.f_3).getAddressDisplayText();
            }
        };
        ((OrderConfirmPage) this.n).deliveryTypeAction.b = new com.meituan.android.cube.pga.action.d() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.9
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.d
            public final Object a() {
                Object[] innerArgs = new Object[0];
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "3b78e343c20068ff6da544f85cdbfb5b", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "3b78e343c20068ff6da544f85cdbfb5b");
                }
                // The first check covers this provider's own patch. The second repeats
                // DeliveryBlock3's patch check for getDeliveryType. Either way the int result is
                // returned boxed as an Integer.
                DeliveryBlock3 view = (DeliveryBlock3) DeliveryBlock2.this.f_3;
                Object[] viewArgs = new Object[0];
                return PatchProxy.isSupport(viewArgs, view, DeliveryBlock3.quickRedirect, false, "5e453a12add6823a2628f665698c052c", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(viewArgs, view, DeliveryBlock3.quickRedirect, false, "5e453a12add6823a2628f665698c052c")).intValue() : view.getDeliveryType();
            }
        };
        ((OrderConfirmPage) this.n).activityResultAction.a(new com.meituan.android.cube.pga.action.b() { // from class: com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock2.10
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.meituan.android.cube.pga.action.b
            public final void a(Object obj) {
                // Only the exact combination a == 1002 and b == -1 reaches the view. Every other
                // result is dropped without notice. A null payload throws NullPointerException at
                // result.a.
                com.meituan.android.cube.pga.type.b.a result = (com.meituan.android.cube.pga.type.b.a) obj;
                Object[] innerArgs = {result};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "6e799f318ddc96a582518d5e4f8ddbfb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "6e799f318ddc96a582518d5e4f8ddbfb");
                } else if (result.a == 1002 && result.b == -1) {
                    ((DeliveryBlock3) DeliveryBlock2.this.f_3).onActivityResult(result.a, result.b, result.c);
                }
            }
        });
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void D() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "b74cc29ec328438b4f6ff01378b94aed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "b74cc29ec328438b4f6ff01378b94aed");
            return;
        }
        // super.D() runs first, then the model's DeliveryInfo is pushed into the view.
        super.D();
        DeliveryBlock3 view = (DeliveryBlock3) this.f_3;
        DeliveryInfo deliveryInfo = ((DeliveryViewModel2) this.m).getDeliveryInfo();
        Object[] viewArgs = {deliveryInfo};
        // This mirrors DeliveryBlock3's own patch check for its info update. When that patch
        // applies, D() returns without touching the view.
        if (PatchProxy.isSupport(viewArgs, view, DeliveryBlock3.quickRedirect, false, "7e9f44df91c330ee1e51abf129900902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, view, DeliveryBlock3.quickRedirect, false, "7e9f44df91c330ee1e51abf129900902");
            return;
        }
        // A null DeliveryInfo leaves the view's stored info and its display as they were.
        if (deliveryInfo != null) {
            view.deliveryInfo = deliveryInfo;
            view.showDeliveryInfo(deliveryInfo);
        }
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void b(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "ce30bedb00197ff0dc053a37c0b4ae7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "ce30bedb00197ff0dc053a37c0b4ae7e");
        } else {
            // Base state is saved first, then the view writes into the same bundle. c() restores
            // in the same order, so saveState and restoreState must use matching keys.
            super.b(bundle);
            ((DeliveryBlock3) this.f_3).saveState(bundle);
        }
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void c(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "c8350ad57857f5b30dfd26fd8653f135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "c8350ad57857f5b30dfd26fd8653f135");
        } else {
            // Mirrors b(): base state first, then the view restores from the same bundle.
            super.c(bundle);
            ((DeliveryBlock3) this.f_3).restoreState(bundle);
        }
    }
}
