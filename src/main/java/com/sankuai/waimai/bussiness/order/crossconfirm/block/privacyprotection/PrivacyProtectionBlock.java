/*
 * Wires a privacy-protection section into the confirm host. It pairs a PrivacyProtectionViewModel
 * with a PrivacyProtectionView and hands the view model's privacyInfo to the view on each refresh.
 * saveState and restoreState are forwarded to the view, so the view's own values go into and come
 * back from the same Bundle. The constructor subscribes to the host's privacyAction, and a true
 * value calls the view's onEnabled. onShow logs an exposure when the view is not GONE, and
 * isLogged reports the view's logged flag; as elsewhere, each method first checks PatchProxy and
 * runs the dispatched code when the call is redirected.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection;

import android.os.Bundle;

import android.view.View;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

public final class PrivacyProtectionBlock extends Block {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PrivacyProtectionViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return new PrivacyProtectionViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PrivacyProtectionView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The host is cast to ConfirmDelegate, so the CrossConfirmHost given to this block must
        // also implement ConfirmDelegate, or createView throws ClassCastException.
        return new PrivacyProtectionView(getContext(), (ConfirmDelegate) this.host);
    }

    public PrivacyProtectionBlock(CrossConfirmHost crossConfirmHost) {
        super(crossConfirmHost);
        Object[] objArr = {crossConfirmHost};
        // The subscription uses this.host, which super(crossConfirmHost) has set. The callback
        // reads this.view only when it fires, so a true value must not arrive before createView
        // has run.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            ((CrossConfirmHost) this.host).privacyAction.subscribe(new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAction(Object obj) {
                    // Only true triggers onEnabled; a false value leaves the view unchanged.
                    Boolean bool = (Boolean) obj;
                    Object[] objArr = {bool};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (bool.booleanValue()) {
                        ((PrivacyProtectionView) PrivacyProtectionBlock.this.view).onEnabled();
                    }
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // After the base refresh, the view model's current privacyInfo is bound to the view on
        // every refresh.
        super.refreshView();
        ((PrivacyProtectionView) this.view).bind(((PrivacyProtectionViewModel) this.viewModel).privacyInfo);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The base class restores its state before the view reads its own values from the same
        // Bundle, matching the order used in saveState.
        super.restoreState(bundle);
        ((PrivacyProtectionView) this.view).restoreState(bundle);
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The view writes its values into the Bundle after the base class, so restoreState reads
        // them back in the same order.
        super.saveState(bundle);
        ((PrivacyProtectionView) this.view).saveState(bundle);
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onShow();
        // An exposure is attempted only while the view is not GONE; any deduplication is left to
        // PrivacyProtectionView.logExposure.
        if (((PrivacyProtectionView) this.view).getView().getVisibility() != View.GONE) {
            ((PrivacyProtectionView) this.view).logExposure();
        }
    }

    /**
     * Reads the view's logged flag, so createView must have run first. Callers see the same logged
     * state that the view keeps.
     */
    public final boolean isLogged() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return ((PrivacyProtectionView) this.view).logged;
    }
}
