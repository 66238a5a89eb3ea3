/*
 * Forwards a click on one row of an OAuthDialogFragment to that dialog's ItemSelectListener,
 * together with the row's ItemData. The listener holds the dialog and one ItemData, so each row
 * needs its own instance, made through create. As in the other listeners, PatchProxy may take over
 * create or onClick when patchRedirect supports the call, and the forwarding then does not run.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供一个Dialog子项选中事件转发器.
 */
public final class DialogItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OAuthDialogFragment dialog;
    /**
     * Row data reported on click; each instance carries exactly one item, so separate rows need
     * separate listeners.
     */
    private final OAuthDialogFragment.ItemData item;

    private DialogItemClickListener(OAuthDialogFragment oAuthDialogFragment, OAuthDialogFragment.ItemData itemData) {
        this.dialog = oAuthDialogFragment;
        this.item = itemData;
    }

    /**
     * Private constructor plus static factory; a redirected call returns the dispatched listener
     * instead.
     */
    public static View.OnClickListener create(OAuthDialogFragment oAuthDialogFragment, OAuthDialogFragment.ItemData itemData) {
        Object[] objArr = {oAuthDialogFragment, itemData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "daa31b888d0a71509fd4810085682732", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "daa31b888d0a71509fd4810085682732") : new DialogItemClickListener(oAuthDialogFragment, itemData);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60ab3beb0ccb9000378223a22300d074", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60ab3beb0ccb9000378223a22300d074");
            return;
        }
        // The dialog's listener field is read at click time, not at creation;
        // OAuthItemSelectHandler assigns it right after OAuthDialogFragment.newInstance, and while
        // it is null the click does nothing, so rows react only once a select listener is in
        // place.
        OAuthDialogFragment oAuthDialogFragment = this.dialog;
        OAuthDialogFragment.ItemData itemData = this.item;
        Object[] objArr2 = {itemData, view};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthDialogFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "38846bd330c2fcae8ddd9072deb89ce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "38846bd330c2fcae8ddd9072deb89ce8");
        } else if (oAuthDialogFragment.listener != null) {
            oAuthDialogFragment.listener.onItemSelected(oAuthDialogFragment, itemData);
        }
    }

}
