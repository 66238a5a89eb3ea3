/*
 * Static bridge between the store module's locate API and the shared LocationManager2 singleton.
 * The getters read the manager's current address afresh on each call, and isLocated combines two
 * of them. addListener and removeListener keep a static map from each caller's LocateListener to
 * the LocateListenerAdapter registered under the tag "SG-LocateService", so that the same adapter
 * can later be unregistered. checkAddress starts an address check with that tag and relays its
 * result to a LocateCallback. Every method first asks PatchProxy whether a redirect exists for it;
 * if one does, the dispatched result is returned and the method's own body is skipped.
 */
package com.sankuai.waimai.store.manager.locate;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback;
import com.sankuai.waimai.foundation.location.v2.listener.AddressChangeListener;
import com.sankuai.waimai.store.api.locate.LocateCallback;
import com.sankuai.waimai.store.api.locate.LocateListener;

import java.util.HashMap;
import java.util.Map;

public final class LocateHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by the caller's listener so that removeListener can find the adapter that was
     * registered for it. While an entry exists the map holds the LocateListener strongly, even
     * though the adapter itself holds it only weakly.
     */
    private static final Map<LocateListener, AddressChangeListener> listeners = new HashMap<>();

    public static Location getLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2e20e7eb4708bc51147aa51f5d7310c1", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2e20e7eb4708bc51147aa51f5d7310c1");
        }
        // Returns null whenever the manager has no current address; otherwise returns that
        // address's location, which may itself be null.
        return LocationManager2.getInstance().getCurrentAddress() != null ? LocationManager2.getInstance().getCurrentAddress().getWMLocation() : null;
    }

    public static String getAddress2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d0a4ac5c35dc7c3989d4b385d0ee064b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d0a4ac5c35dc7c3989d4b385d0ee064b");
        }
        if (LocationManager2.getInstance().getCurrentAddress() != null) {
            return LocationManager2.getInstance().getCurrentAddress().getAddress();
        }
        return null;
    }

    public static boolean isLocated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "13a35e6fa47d5cd9d2c82e46023d7edb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "13a35e6fa47d5cd9d2c82e46023d7edb")).booleanValue();
        }
        String address = getAddress2();
        Location location = getLocation();
        // Both parts are required: a non-null location with an empty or null address string gives
        // false, and so does a non-empty address with no location.
        return !TextUtils.isEmpty(address) && location != null;
    }

    public static void addListener(LocateListener locateListener) {
        Object[] objArr = {locateListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7071742bc6fbd3cd693e4a3be5f2976d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7071742bc6fbd3cd693e4a3be5f2976d");
            return;
        }
        LocateListenerAdapter wrapper = new LocateListenerAdapter(locateListener);
        // put returns any adapter already registered for this same listener. Unregistering that
        // old adapter before adding the new one means that a listener added twice still receives
        // each change only once.
        AddressChangeListener previous = listeners.put(locateListener, wrapper);
        if (previous != null) {
            LocationManager2.getInstance().removeListener(previous, "SG-LocateService");
        }
        LocationManager2.getInstance().addListener(wrapper, "SG-LocateService");
    }

    public static void removeListener(LocateListener locateListener) {
        Object[] objArr = {locateListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe39f4b773dc3aeb15718e301b714ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fe39f4b773dc3aeb15718e301b714ab6");
            return;
        }
        // A listener that was never added, or was already removed, finds no entry, and the manager
        // is left untouched.
        AddressChangeListener remove = listeners.remove(locateListener);
        if (remove != null) {
            LocationManager2.getInstance().removeListener(remove, "SG-LocateService");
        }
    }

    // The flag argument is ignored; the POI address is always updated.
    public static void checkAddress(final LocateCallback locateCallback, boolean updatePoiAddress) {
        Object[] objArr = {locateCallback, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5724abed2bc89bd60ded36f419bb9baf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5724abed2bc89bd60ded36f419bb9baf");
        } else {
            LocationManager2 locationManager = LocationManager2.getInstance();
            // Reports hasAddress, the address text and the location from the checked address, or
            // reports false with two nulls when the check delivers no address.
            AddressCallback addressCallback = new AddressCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAddressChecked(WmAddress wmAddress) {
                    Object[] objArr = {wmAddress};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66d04fa531aa66aa5428420b1094d62b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66d04fa531aa66aa5428420b1094d62b");
                    } else if (wmAddress != null) {
                        locateCallback.onLocated(wmAddress.hasAddress(), wmAddress.getAddress(), wmAddress.getWMLocation());
                    } else {
                        locateCallback.onLocated(false, null, null);
                    }
                }
            };
            // Patchable entry of the location manager's address check
            Object[] objArr2 = {addressCallback, (byte) 1, "SG-LocateService"};
            ChangeQuickRedirect changeQuickRedirect2 = LocationManager2.patchRedirect;
            // This checks the manager's own redirect for its address-check entry. If a redirect
            // exists, it replaces both the startLocateRegeoCheckAddress call and the debug log
            // below, and this method returns.
            if (PatchProxy.isSupport(objArr2, locationManager, changeQuickRedirect2, false, "7c01cb80e10a0ba2dd14358f9e9b9ea3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, locationManager, changeQuickRedirect2, false, "7c01cb80e10a0ba2dd14358f9e9b9ea3");
                return;
            }
            // Runs only when neither redirect applies. The Debug log afterwards records the same
            // call tag, the callback and true for updatePoiAddress, which mirrors the arguments
            // just passed.
            locationManager.startLocateRegeoCheckAddress(null, addressCallback, true, "SG-LocateService");
            Debug.getInstance().log("LocationManagerV2", "startLocateRegeoCheckAddress", Pair.create("callTag", "SG-LocateService"),
                    Pair.create("AddressCheckCallback", addressCallback), Pair.create("updatePoiAddress", Boolean.valueOf(true)));
        }
    }
}
