/*
 * Adapts an Rx Action1 to the address-adding activity. Each item delivered to call is cast to
 * BusEvent and handed to onAddressEvent, unless the PatchProxy check first sends the call to
 * accessDispatch.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.common.bus.event.BusEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AddressEventSubscriber implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    public AddressEventSubscriber(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "f78c1bb58f3f534c6a0daef83cfa103b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "f78c1bb58f3f534c6a0daef83cfa103b");
        } else {
            // The cast is unchecked, so an item of any other type throws ClassCastException here,
            // while a null item reaches onAddressEvent as null.
            this.activity.onAddressEvent((BusEvent) obj);
        }
    }
}
