/*
 * Takes raw location fixes through a LocationCallback, applies any override coordinates, and fans
 * the result out. It starts a city lookup when LocationStore's city is missing or stale, saves and
 * broadcasts a WMLocation through HistoryAddressStore, stores the coordinates and accuracy in
 * LocationStore, and dispatches to LocationManager2's location handlers. When awaitingAddress is
 * set, the callback also registers this adapter's Handler under the key "LocationAdapter" and asks
 * LocationManager2 for a reverse geocode. The Handler then receives 243 with an address or 244 on
 * failure, stores the result, unregisters itself and clears the flag. The callback and the Handler
 * share the instance fields.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocationCallback;
import com.sankuai.waimai.foundation.location.LocationStore;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.net.LocationNetUtils;
import com.sankuai.waimai.foundation.location.v2.HistoryAddressStore;
import com.sankuai.waimai.foundation.location.v2.LocationResultCode;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.platform.utils.LocationOverrideUtils;

import java.util.ArrayList;

/**
 * Receives location results, stores them and forwards them to LocationManager2.
 */
@Deprecated
public final class LocationAdapter {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Sent as a string with the city request; the default 0 is sent as "0".
     */
    int mode;
    private Context appContext;
    /**
     * Set to true in the constructor, and set to true again on every callback result.
     */
    boolean located;
    /**
     * The last fix given to the callback, after any override is applied; it is null when the
     * callback received null.
     */
    Location lastLocation;
    /**
     * The address from the last reverse geocode. It becomes null after a 244 failure message.
     */
    String address;
    /**
     * When true, the next fix triggers a reverse geocode, and this flag is then reset to false.
     */
    boolean awaitingAddress;
    private LocationCallback callback;
    /**
     * Created without a Looper argument, so the constructor must run on a thread that has a
     * Looper, and messages are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler;

    public LocationAdapter() {
        // If a patch replaces the constructor, every field below keeps its Java default, so
        // callback and handler stay null.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "64ab4454e64ecfda054e98f3490edef1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "64ab4454e64ecfda054e98f3490edef1");
            return;
        }
        this.mode = 0;
        this.appContext = null;
        this.located = true;
        this.lastLocation = null;
        this.address = null;
        this.awaitingAddress = false;
        this.callback = new LocationCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onResult(Object obj) {
                // The cast comes before the patch check. A null result stays null and is handled
                // by the null checks below.
                Location location = (Location) obj;
                if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "1f4f07bbcc9143e781eaabb4588c3cf3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "1f4f07bbcc9143e781eaabb4588c3cf3");
                    return;
                }
                LocationAdapter.this.located = true;
                LogUtils.e("location_log", "locate finish");
                // The override changes the caller's Location object itself. For example, an
                // override of {31.0, 121.0} turns a fix at (39.9, 116.4) into (31.0, 121.0) for
                // every later step, including the city request and the stores.
                if (location != null) {
                    double[] overrideLatLng = LocationOverrideUtils.getOverrideLatLng();
                    if (overrideLatLng != null) {
                        location.setLatitude(overrideLatLng[0]);
                        location.setLongitude(overrideLatLng[1]);
                    }
                }
                LocationAdapter.this.lastLocation = location;
                final LocationAdapter locationAdapter = LocationAdapter.this;
                // Refresh the city info when none is cached or the location has changed
                if (PatchProxy.isSupport(new Object[]{location}, locationAdapter, LocationAdapter.quickRedirect, false, "3bb418de247013527904c6864d35b9c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{location}, locationAdapter, LocationAdapter.quickRedirect, false, "3bb418de247013527904c6864d35b9c5");
                } else if (location != null) {
                    double[] cachedLatLng = LocationStore.getCachedLatLng();
                    if (LocationStore.getCityId() == 0 || cachedLatLng == null || LocationStore.shouldRefreshCity(location)) {
                        // The coordinates are joined as "lat,lng", for example "31.0,121.0". The
                        // reply goes to a new LocationAdapter$2, which updates the cached city.
                        LocationNetUtils.request(LocationNetUtils.create(MtMobileApi.class).getCityInfo(location.getLatitude() + "," + location.getLongitude(), "" + locationAdapter.mode), new LocationAdapter$2(locationAdapter), LocationNetUtils.defaultTag);
                    }
                }
                // A WMLocation is built even for a null fix, so HistoryAddressStore is always
                // notified. Without a location it carries result code 1204 instead of coordinates.
                WMLocation wMLocation = new WMLocation("wm_location_manager");
                if (LocationAdapter.this.lastLocation != null) {
                    wMLocation.set(LocationAdapter.this.lastLocation);
                } else {
                    LocationResultCode locationResultCode = new LocationResultCode();
                    locationResultCode.code = 1204;
                    wMLocation.setLocationResultCode(locationResultCode);
                }
                // The location is saved before listeners are notified.
                HistoryAddressStore.saveLocation(wMLocation);
                HistoryAddressStore.notifyLocation(wMLocation);
                // LocationStore only receives coordinates for a real fix, so a null result keeps
                // the previous ones.
                if (location != null) {
                    LocationStore.setLatLng(location.getLatitude(), location.getLongitude());
                    LocationStore.setAccuracy(location.getAccuracy());
                }
                // Waiting handlers get the fix, or a no-location message for null, before any
                // reverse geocode starts.
                LocationManager2.getInstance().dispatchLocation(location);
                if (LocationAdapter.this.awaitingAddress) {
                    LocationManager2 handlerManager = LocationManager2.getInstance();
                    Handler adapterHandler = LocationAdapter.this.handler;
                    if (PatchProxy.isSupport(new Object[]{"LocationAdapter", adapterHandler}, handlerManager, LocationManager2.quickRedirect, false, "e54f2c725615896db08fe374f1b61448", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{"LocationAdapter", adapterHandler}, handlerManager, LocationManager2.quickRedirect, false, "e54f2c725615896db08fe374f1b61448");
                    } else if (handlerManager.handlers != null) {
                        handlerManager.handlers.put("LocationAdapter", adapterHandler);
                    }
                    LocationManager2 keyManager = LocationManager2.getInstance();
                    if (PatchProxy.isSupport(new Object[]{"LocationAdapter"}, keyManager, LocationManager2.quickRedirect, false, "c72ab61ee94b0af4fc680e089c7dfc69", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{"LocationAdapter"}, keyManager, LocationManager2.quickRedirect, false, "c72ab61ee94b0af4fc680e089c7dfc69");
                    } else {
                        // The key is appended without a duplicate check. dispatchMessage empties
                        // this list after one delivery.
                        if (keyManager.messageKeys == null) {
                            keyManager.messageKeys = new ArrayList<>();
                        }
                        keyManager.messageKeys.add("LocationAdapter");
                    }
                    // The address reply reaches every key in messageKeys, including the one just
                    // added.
                    LocationManager2.getInstance().requestRegeo(location);
                    // Also cleared here, not only in the Handler, so a second fix that arrives
                    // before the reply does not start another lookup.
                    LocationAdapter.this.awaitingAddress = false;
                }
            }
        };
        this.handler = new Handler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void handleMessage(Message message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "215b9bc7d449d18a57a49c263be143d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "215b9bc7d449d18a57a49c263be143d0");
                    return;
                }
                switch (message.what) {
                    case 243: {
                        // A 243 message carries the address in its Bundle under "address", as
                        // built by LocationManager2$1.
                        String string = message.getData().getString("address");
                        LocationAdapter locationAdapter = LocationAdapter.this;
                        if (PatchProxy.isSupport(new Object[]{string}, locationAdapter, LocationAdapter.quickRedirect, false, "1d2f609bf4511d404b02729988447eb6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{string}, locationAdapter, LocationAdapter.quickRedirect, false, "1d2f609bf4511d404b02729988447eb6");
                        } else {
                            locationAdapter.address = string;
                            // Unregistering keeps later dispatchMessage calls from reaching this
                            // Handler.
                            LocationManager2.getInstance().removeHandler("LocationAdapter");
                        }
                        // This reset sits outside the patch branch, so it runs whether or not a
                        // patch handled the message.
                        LocationAdapter.this.awaitingAddress = false;
                        return;
                    }
                    case 244: {
                        LocationAdapter locationAdapter = LocationAdapter.this;
                        if (PatchProxy.isSupport(new Object[0], locationAdapter, LocationAdapter.quickRedirect, false, "13920c9b59a66027a382d86b7d36a4e4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], locationAdapter, LocationAdapter.quickRedirect, false, "13920c9b59a66027a382d86b7d36a4e4");
                        } else {
                            // A 244 message arrives when the lookup failed or there was no
                            // location; any earlier address is dropped.
                            locationAdapter.address = null;
                            LocationManager2.getInstance().removeHandler("LocationAdapter");
                        }
                        LocationAdapter.this.awaitingAddress = false;
                        return;
                    }
                    // Any other code, such as 241 or 242 from dispatchLocation, is ignored here.
                    default:
                        return;
                }
            }
        };
        // The application context is taken last, after the callback and the handler exist.
        this.appContext = AppContextHolder.appContext;
    }
}
