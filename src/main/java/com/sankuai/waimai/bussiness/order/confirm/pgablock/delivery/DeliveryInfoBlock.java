/*
 * Connects a delivery section of the order confirm page to a SelfDeliveryPresenter view and a
 * DeliveryInfoViewModel model. Once the view exists, onViewCreated ties the presenter's map to the
 * page's lifecycle actions: create with the Bundle, resume and pause only when their flag is true,
 * and destroy on every trigger. It also supplies the presenter's agree state to
 * agreeSelectedAction and turns menu changes into DeliveryEvent triggers on deliveryEventAction.
 * refreshView hands the model's data to the presenter. Saving and restoring state run the
 * framework first, then the presenter. Each method except onStart checks PatchProxy.isSupport, and
 * accessDispatch replaces the body when a redirect exists.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.os.Bundle;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

public final class DeliveryInfoBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Redirect hook for the block, passed to PatchProxy.isSupport by the constructor and by each
     * overridden method except onStart.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * super(...) must come first in Java, so the redirect check can only run after the base Block
     * is built.
     */
    public DeliveryInfoBlock(OrderConfirmPage orderConfirmPage, ViewStub viewStub) {
        super(orderConfirmPage, viewStub);
        Object[] args = {orderConfirmPage, viewStub};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "ef5d0a2c77be6906f00b2a53495350e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "ef5d0a2c77be6906f00b2a53495350e2");
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] args = new Object[0];
        // Without a redirect, the presenter is built from the context, the stub and the host cast
        // to OrderConfirmPage. A redirect must return a SelfDeliveryPresenter, or the cast here
        // throws ClassCastException.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "70c75ff10092a38c65c3ef2f22f8b8aa", 4611686018427387904L) ? (SelfDeliveryPresenter) PatchProxy.accessDispatch(args, this, quickRedirect, false, "70c75ff10092a38c65c3ef2f22f8b8aa") : new SelfDeliveryPresenter(getContext(), this.viewStub, (OrderConfirmPage) this.host);
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] args = new Object[0];
        // refreshView casts this.viewModel to DeliveryInfoViewModel, so a redirect here must
        // return that type.
        return PatchProxy.isSupport(args, this, quickRedirect, false, "292bd617a3642863194685401212a094", 4611686018427387904L) ? (DeliveryInfoViewModel) PatchProxy.accessDispatch(args, this, quickRedirect, false, "292bd617a3642863194685401212a094") : new DeliveryInfoViewModel();
    }

    @Override
    public final void onViewCreated() {
        Object[] args = new Object[0];
        // When patched, this returns before super.onViewCreated() and before any handler is registered.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "4c8ee6b31306fd097336321f9c681d7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "4c8ee6b31306fd097336321f9c681d7f");
            return;
        }
        // super.onViewCreated() runs first. Handlers read f_3 when they are called and cast it to
        // SelfDeliveryPresenter, which throws ClassCastException if f_3 holds another type.
        super.onViewCreated();
        ((SelfDeliveryPresenter) this.view).setMenuListener(new DeliveryBlockBase.ActionBarMenuListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onDeliveryChanged(int type, boolean selected, boolean expanded) {
                // Works like DeliveryBlock2's menu listener: the flags go into the redirect
                // arguments as bytes 1 or 0, while the event keeps the booleans. So
                // onDeliveryChanged(0, false, true) triggers DeliveryEvent(0, false, true).
                Object[] innerArgs = {Integer.valueOf(type), Byte.valueOf(selected ? (byte) 1 : (byte) 0), Byte.valueOf(expanded ? (byte) 1 : (byte) 0)};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "e66c5c8d06ceaf1739506d767447703f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "e66c5c8d06ceaf1739506d767447703f");
                } else {
                    ((OrderConfirmPage) DeliveryInfoBlock.this.host).deliveryEventAction.trigger(new DeliveryEvent(type, selected, expanded));
                }
            }
        });
        ((OrderConfirmPage) this.host).agreeSelectedAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] innerArgs = new Object[0];
                // Calls isAgreeSelected() on the presenter at each get(), so the answer follows
                // the current view state.
                return PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "e95d5ff9cddc0381b9fd2d2483c89a0d", 4611686018427387904L) ? PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "e95d5ff9cddc0381b9fd2d2483c89a0d") : ((SelfDeliveryPresenter) DeliveryInfoBlock.this.view).isAgreeSelected();
            }
        };
        ((OrderConfirmPage) this.host).onCreateAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The cast runs before the redirect check, so a payload that is not a Bundle
                // throws even when a redirect exists. The Bundle goes to onCreateMap as it is,
                // including when it is null.
                Bundle bundle = (Bundle) obj;
                Object[] innerArgs = {bundle};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "f1b1950053dc13eb25f8b83900b15be4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "f1b1950053dc13eb25f8b83900b15be4");
                } else {
                    ((SelfDeliveryPresenter) DeliveryInfoBlock.this.view).onCreateMap(bundle);
                }
            }
        });
        ((OrderConfirmPage) this.host).onResumeAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // A null payload passes the cast but throws NullPointerException at booleanValue()
                // when there is no redirect. A false payload skips onResumeMap, so only true
                // resumes the map.
                Boolean flag = (Boolean) obj;
                Object[] innerArgs = {flag};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "e6093a1be5e8a4917e8404cd901fdee6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "e6093a1be5e8a4917e8404cd901fdee6");
                } else if (flag.booleanValue()) {
                    ((SelfDeliveryPresenter) DeliveryInfoBlock.this.view).onResumeMap();
                }
            }
        });
        ((OrderConfirmPage) this.host).onPauseAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // Follows the same rule as resume: only a true payload calls onPauseMap, and a
                // null payload throws at booleanValue().
                Boolean flag = (Boolean) obj;
                Object[] innerArgs = {flag};
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "acd0bbc296f9e5b8d921a4f92ddbba08", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "acd0bbc296f9e5b8d921a4f92ddbba08");
                } else if (flag.booleanValue()) {
                    ((SelfDeliveryPresenter) DeliveryInfoBlock.this.view).onPauseMap();
                }
            }
        });
        ((OrderConfirmPage) this.host).onDestroyAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object value) {
                // The payload is ignored: every destroy trigger calls onDestroyMap, with no flag
                // check, unlike resume and pause.
                Object[] innerArgs = new Object[0];
                if (PatchProxy.isSupport(innerArgs, this, quickRedirect, false, "d91f42c76babef8d24e3e9d3b411f155", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, quickRedirect, false, "d91f42c76babef8d24e3e9d3b411f155");
                } else {
                    ((SelfDeliveryPresenter) DeliveryInfoBlock.this.view).onDestroyMap();
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "72bdbdb3b0d20a870c8f2a31152daeda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "72bdbdb3b0d20a870c8f2a31152daeda");
            return;
        }
        // super.refreshView() runs first, then the model's DeliveryInfo goes to the presenter.
        super.refreshView();
        SelfDeliveryPresenter view = (SelfDeliveryPresenter) this.view;
        DeliveryInfo deliveryInfo = ((DeliveryInfoViewModel) this.viewModel).getData();
        Object[] viewArgs = {deliveryInfo};
        // The presenter's own redirect for this update is checked against
        // SelfDeliveryPresenter.changeQuickRedirect. If it applies, the method returns before
        // deliveryInfo is assigned.
        if (PatchProxy.isSupport(viewArgs, view, SelfDeliveryPresenter.changeQuickRedirect, false, "3fc61cce0baf40d5966347ba73d30f5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, view, SelfDeliveryPresenter.changeQuickRedirect, false, "3fc61cce0baf40d5966347ba73d30f5c");
            return;
        }
        // Unlike DeliveryBlock2, there is no null check: a null getData() result is stored in the
        // presenter and passed to showDeliveryInfo.
        view.deliveryInfo = deliveryInfo;
        view.showDeliveryInfo(deliveryInfo);
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "32c4d77b81a6e57f016c05db3fd8b342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "32c4d77b81a6e57f016c05db3fd8b342");
        } else {
            // The framework's state goes into the Bundle first, then the presenter's. restoreState
            // reads them in the same order.
            super.saveState(bundle);
            ((SelfDeliveryPresenter) this.view).saveState(bundle);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "06129655ab1070dd55a5987fe08d2b06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "06129655ab1070dd55a5987fe08d2b06");
        } else {
            super.restoreState(bundle);
            ((SelfDeliveryPresenter) this.view).restoreState(bundle);
        }
    }
}
