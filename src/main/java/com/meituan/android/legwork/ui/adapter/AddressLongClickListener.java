/*
 * Builds a long-click listener bound to one adapter and one address; on a long press it calls the
 * adapter listener's onItemClick with the view and the address. Instances come only from create
 * because the constructor is private. onLongClick checks this class's redirect first and then
 * AddressAdapter.changeQuickRedirect, and a supported redirect's Boolean result replaces the local
 * one.
 */
package com.meituan.android.legwork.ui.adapter;

import android.view.View;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressLongClickListener implements View.OnLongClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final AddressAdapter host;
    private final UserAddress address;

    /**
     * Returns the redirect's result when isSupport accepts the call, otherwise a new listener that
     * captures host and address.
     */
    public static View.OnLongClickListener create(AddressAdapter host, UserAddress address) {
        if (PatchProxy.isSupport(new Object[]{host, address}, null, quickRedirect, true, "c27ec17cd8b1d2cd64d3cac7b3f38bca", 4611686018427387904L)) {
            return (View.OnLongClickListener) PatchProxy.accessDispatch(new Object[]{host, address}, null, quickRedirect, true, "c27ec17cd8b1d2cd64d3cac7b3f38bca");
        }
        return new AddressLongClickListener(host, address);
    }

    private AddressLongClickListener(AddressAdapter host, UserAddress address) {
        this.host = host;
        this.address = address;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "67e633571732933c3b48314a5cf35cde", 4611686018427387904L)) {
            // The dispatched result is cast to Boolean and unboxed, so the redirect has to return
            // a Boolean.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "67e633571732933c3b48314a5cf35cde")).booleanValue();
        }
        AddressAdapter host = this.host;
        UserAddress address = this.address;
        if (PatchProxy.isSupport(new Object[]{address, v}, host, AddressAdapter.changeQuickRedirect, false, "fb8ea58e88ea6deb7dfa744fb98d1815", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{address, v}, host, AddressAdapter.changeQuickRedirect, false, "fb8ea58e88ea6deb7dfa744fb98d1815")).booleanValue();
        }
        // The long click is consumed only when a listener is set
        if (host.listener != null) {
            host.listener.onItemClick(v, address);
            return true;
        }
        // Returning false tells the view the long press was not handled.
        return false;
    }
}
