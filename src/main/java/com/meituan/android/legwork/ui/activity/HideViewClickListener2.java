/*
 * Click listener that hides the activity's extNumLayout. Two PatchProxy checks run in order, first
 * on the listener and then on the activity's redirect, and if either one claims the call the
 * layout is left as it is.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;

    private HideViewClickListener2(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    /**
     * Factory; returns the PatchProxy result instead of a new listener when the static hook
     * supports the call.
     */
    public static View.OnClickListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, patchRedirect, true, "");
        }
        return new HideViewClickListener2(addAddressActivity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
        } else {
            // GONE rather than INVISIBLE, so the layout also gives up its space and the views
            // around it are laid out again.
            addAddressActivity.extNumLayout.setVisibility(View.GONE);
        }
    }
}
