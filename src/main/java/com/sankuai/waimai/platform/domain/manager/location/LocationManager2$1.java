/*
 * Turns the text reverse-geocode callback that requestRegeo passes to GeoRequest into Messages for
 * LocationManager2.dispatchMessage. On success it wraps the address string in a Bundle under
 * "address" with what 243. On failure it sends an empty message with what 244. dispatchMessage
 * then copies or rebuilds the message for each waiting key, and LocationAdapter's Handler decodes
 * it.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.os.Bundle;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationManager2$1 implements LocationCallbacks.RegeoTextCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final LocationManager2 manager;

    public LocationManager2$1(LocationManager2 locationManager2) {
        this.manager = locationManager2;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast runs before the patch check. A null string is still sent, so the receiving
        // Handler stores null as the address.
        String str = (String) obj;
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "a97533ba0d0ca58f480d0ba22b505c6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "a97533ba0d0ca58f480d0ba22b505c6f");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("address", str);
        // This pooled Message is only a template. dispatchMessage sends a copy of it to each
        // Handler, never this object.
        Message obtain = Message.obtain();
        obtain.setData(bundle);
        obtain.what = 243;
        this.manager.dispatchMessage(obtain);
    }

    @Override
    public final void onFailure(String str) {
        // The failure text is not forwarded; receivers only see what 244.
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "bc82db9c3c6fbfb6f750b0d79f385556", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "bc82db9c3c6fbfb6f750b0d79f385556");
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = 244;
        this.manager.dispatchMessage(obtain);
    }
}
