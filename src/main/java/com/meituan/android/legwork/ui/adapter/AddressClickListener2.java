/*
 * Builds a click listener bound to one adapter and one address; on click it passes the address to
 * the adapter listener's onItemLongClick callback. Instances come only from the static create
 * factory because the constructor is private. Each entry point first asks PatchProxy whether a
 * redirect handles the call, and when one does, the redirected call replaces the rest of the
 * method.
 */
package com.meituan.android.legwork.ui.adapter;

import android.view.View;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressClickListener2 implements View.OnClickListener {

    /**
     * Redirect consulted by create and onClick; whenever PatchProxy.isSupport returns false for
     * it, the local bodies below run.
     */
    public static ChangeQuickRedirect quickRedirect;

    private final AddressAdapter host;
    private final UserAddress address;

    /**
     * Returns the redirect's result when isSupport accepts the call, otherwise a new listener that
     * captures host and address.
     */
    public static View.OnClickListener create(AddressAdapter host, UserAddress address) {
        if (PatchProxy.isSupport(new Object[]{host, address}, null, quickRedirect, true, "8c6850401202ceb5c246e7c272fffbac", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{host, address}, null, quickRedirect, true, "8c6850401202ceb5c246e7c272fffbac");
        }
        return new AddressClickListener2(host, address);
    }

    private AddressClickListener2(AddressAdapter host, UserAddress address) {
        this.host = host;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "b59e572f2bac43d7d0684fb6c850e44d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "b59e572f2bac43d7d0684fb6c850e44d");
            return;
        }
        AddressAdapter host = this.host;
        UserAddress address = this.address;
        // This is checked against AddressAdapter.changeQuickRedirect, so taking over the adapter's click
        // handling replaces the body below.
        if (PatchProxy.isSupport(new Object[]{address, v}, host, AddressAdapter.changeQuickRedirect, false, "23ede69e1dda5825f51df6e2853b203d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, v}, host, AddressAdapter.changeQuickRedirect, false, "23ede69e1dda5825f51df6e2853b203d");
            return;
        }
        // Nothing happens when the adapter has no listener; otherwise the captured address is
        // handed over as it is.
        if (host.listener != null) {
            host.listener.onItemLongClick(address);
        }
    }
}
