/*
 * Adapts a store-module LocateListener to the location manager's AddressChangeListener interface.
 * onAddressChanged unpacks the WmAddress into its location and address, passes them on together
 * with the located flag, and forwards the result to the wrapped listener.
 */
package com.sankuai.waimai.store.manager.locate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.location.v2.listener.AddressChangeListener;
import com.sankuai.waimai.store.api.locate.LocateListener;

import java.lang.ref.WeakReference;

public final class LocateListenerAdapter implements AddressChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The adapter's own reference does not keep the listener reachable. Once the reference has
     * been cleared, onAddressChanged returns without doing anything.
     */
    private WeakReference<LocateListener> listenerRef;

    public LocateListenerAdapter(LocateListener locateListener) {
        Object[] objArr = {locateListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7852119d381af2ab59f9da98dc00d62a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7852119d381af2ab59f9da98dc00d62a");
            return;
        }
        this.listenerRef = new WeakReference<>(locateListener);
    }

    @Override
    public final void onAddressChanged(WmAddress wmAddress, boolean located) {
        Object[] objArr = {wmAddress, Byte.valueOf(located ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fa03684fe0c5d7b1bd36326e51a48bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fa03684fe0c5d7b1bd36326e51a48bc");
        } else if (this.listenerRef.get() != null) {
            if (wmAddress != null) {
                this.listenerRef.get().onLocateResult(wmAddress.getWMLocation(), wmAddress.getAddress(), located);
            } else {
                // A null address is reported as a null location, an empty address string and
                // located false, whatever located flag was passed in.
                this.listenerRef.get().onLocateResult(null, "", false);
            }
        }
    }
}
