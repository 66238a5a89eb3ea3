/*
 * A lazily created singleton that relays location and address results to Android Handlers
 * registered by string key. handlers maps each key to its Handler; locationKeys lists keys waiting
 * for a fix, and messageKeys lists keys waiting for an address. dispatchLocation sends 241 with
 * the Location, or 242 without one, to each location key and then clears that list. requestRegeo
 * starts an address lookup and a city lookup; the address reply comes back through
 * LocationManager2$1 to dispatchMessage, which sends 243 or 244 to each message key and then
 * clears it. A Handler stays in the map until removeHandler is called.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.location.geo.GeoHelper;
import com.sankuai.waimai.platform.domain.manager.location.geo.GeoPatchHolder;
import com.sankuai.waimai.platform.domain.manager.location.geo.GeoPatchHolder$1;
import com.sankuai.waimai.platform.domain.manager.location.geo.GeoRequest;
import com.sankuai.waimai.platform.domain.manager.location.geo.GeoRequest$1;
import com.sankuai.waimai.platform.domain.manager.location.geo.MafApi;
import com.sankuai.waimai.platform.utils.LocationOverrideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches location and reverse-geocoding results to registered handlers.
 */
@Deprecated
public final class LocationManager2 {

    public static ChangeQuickRedirect quickRedirect;

    public static int STATE_IDLE = 1;
    public static int STATE_BUSY = 2;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocationManager2 instance;

    /**
     * Built eagerly with the manager. Its constructor creates a Handler, so the first getInstance
     * call must happen on a thread that has a Looper.
     */
    private LocationAdapter adapter;
    /**
     * Holds the GeoRequest used for address lookups; requestRegeo resets its cancelled flag before
     * each request.
     */
    private GeoHelper geoCoder;
    /**
     * Keys of handlers waiting for the next fix. The list is emptied after each dispatchLocation
     * that finds entries.
     */
    private List<String> locationKeys;
    private List<String> addressKeys;
    /**
     * Appended to by addPendingKey, duplicates included.
     */
    List<String> pendingKeys;
    public static int retryCount;
    /**
     * Maps each key to its Handler. A put under an existing key, such as a second
     * "LocationAdapter" registration, replaces the earlier Handler.
     */
    Map<String, Handler> handlers;
    /**
     * Keys of handlers waiting for a reverse-geocode reply. The list is consumed in one pass by
     * dispatchMessage.
     */
    List<String> messageKeys;

    public LocationManager2() {
        // With a patched constructor every field stays null; the handlers null checks below then
        // turn dispatch and removal into no-ops.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cbe3e39f5d0f55ad57572342cfb252b3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cbe3e39f5d0f55ad57572342cfb252b3");
            return;
        }
        adapter = new LocationAdapter();
        geoCoder = new GeoHelper();
        handlers = new HashMap<>();
        locationKeys = new ArrayList<>();
        messageKeys = new ArrayList<>();
        addressKeys = new ArrayList<>();
        pendingKeys = new ArrayList<>();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. A patch may
     * return its own object instead.
     */
    public synchronized static LocationManager2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2b011bd88f746fc9c427b5297a08c7dc", 4611686018427387904L)) {
            return (LocationManager2) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2b011bd88f746fc9c427b5297a08c7dc");
        }
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    /**
     * Removing an unknown key does nothing. A removed key may still be listed in messageKeys, but
     * dispatch skips keys that have no Handler.
     */
    public final void removeHandler(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "55b124429a46f18d45ddcd7cb49f4547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "55b124429a46f18d45ddcd7cb49f4547");
        } else if (handlers != null) {
            handlers.remove(str);
        }
    }

    public final void dispatchLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "948233fde576600ebfecc26fd44dd86f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "948233fde576600ebfecc26fd44dd86f");
            return;
        }
        if (location != null) {
            // The coordinates go into the Statistics channel's environment as strings, for example
            // lat "31.0", whether or not any handler is waiting.
            Channel channel = Statistics.getChannel(null);
            channel.updateEnvironment("lat", String.valueOf(location.getLatitude()));
            channel.updateEnvironment("lng", String.valueOf(location.getLongitude()));
        }
        if (handlers == null) {
            return;
        }
        // Each listed key gets one message: 241 with the Location as obj, or 242 with no object
        // when location is null. Keys without a Handler get nothing but are still cleared.
        if (locationKeys != null && locationKeys.size() > 0) {
            for (String key : locationKeys) {
                if (handlers.get(key) != null) {
                    if (location != null) {
                        handlers.get(key).obtainMessage(241, location).sendToTarget();
                    } else {
                        handlers.get(key).obtainMessage(242).sendToTarget();
                    }
                }
            }
            // The list is cleared after the loop, so a waiter must add its key again to get the
            // next fix.
            locationKeys.clear();
        }
    }

    public final void requestRegeo(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "63d7423f36ace0e0cfd0b6faa4a22f40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "63d7423f36ace0e0cfd0b6faa4a22f40");
        } else if (location == null) {
            // A null location skips both lookups. It sends 244 at once to every waiting message
            // key, because dispatchMessage treats a null message as a failure.
            getInstance().dispatchMessage(null);
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // The override takes precedence. For a fix from LocationAdapter, which already carries
            // the override, the values stay the same.
            double[] overrideLatLng = LocationOverrideUtils.getOverrideLatLng();
            if (overrideLatLng != null) {
                latitude = overrideLatLng[0];
                longitude = overrideLatLng[1];
            }
            final double d = latitude;
            final double d2 = longitude;
            // A second patch point covers both lookups, using the coordinates after the override.
            if (PatchProxy.isSupport(new Object[]{Double.valueOf(d), Double.valueOf(d2), (byte) 1}, this, quickRedirect, false, "7a0d8fc9cf6bfdcba9bd4d91deba7828", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Double.valueOf(d), Double.valueOf(d2), (byte) 1}, this, quickRedirect, false, "7a0d8fc9cf6bfdcba9bd4d91deba7828");
                return;
            }
            GeoHelper geoHelper = this.geoCoder;
            LocationManager2$1 addressCallback = new LocationManager2$1(this);
            // Address lookup
            if (PatchProxy.isSupport(new Object[]{Double.valueOf(d), Double.valueOf(d2), addressCallback}, geoHelper, GeoHelper.patchRedirect, false, "398ca0d2fb5e91251c89c816e8d97a51", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Double.valueOf(d), Double.valueOf(d2), addressCallback}, geoHelper, GeoHelper.patchRedirect, false, "398ca0d2fb5e91251c89c816e8d97a51");
            } else {
                if (PatchProxy.isSupport(new Object[0], geoHelper, GeoHelper.patchRedirect, false, "0a1ffd5ecd88d3b30664cd4078c38309", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], geoHelper, GeoHelper.patchRedirect, false, "0a1ffd5ecd88d3b30664cd4078c38309");
                } else {
                    // Clearing cancelled first means an earlier cancel does not block this new
                    // request.
                    geoHelper.geoRequest.cancelled = false;
                }
                GeoRequest geoRequest = geoHelper.geoRequest;
                if (PatchProxy.isSupport(new Object[]{Double.valueOf(d), Double.valueOf(d2), addressCallback}, geoRequest, GeoRequest.patchRedirect, false, "032384497a8e99cc173a8965d9433c5e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Double.valueOf(d), Double.valueOf(d2), addressCallback}, geoRequest, GeoRequest.patchRedirect, false, "032384497a8e99cc173a8965d9433c5e");
                } else if (!geoRequest.cancelled) {
                    // The start time is taken from the elapsed-realtime clock, which is not
                    // affected by changes to the wall clock.
                    geoRequest.startTime = SystemClock.elapsedRealtime();
                    // The query puts longitude first, so lat 31.0, lng 121.0 is sent as
                    // "121.0,31.0". A null UUID is sent as an empty string. GeoRequest$1 routes
                    // the reply to addressCallback.
                    RetrofitHelper.request(RetrofitHelper.create(MafApi.class).getRegeoAddress(geoRequest.appContext.getString(R.string.wm_maf_regeo_key), d2 + "," + d, PlatformInfo.getInstance().getUuid() == null ? "" : PlatformInfo.getInstance().getUuid()), new GeoRequest$1(geoRequest, addressCallback), RetrofitHelper.defaultTag);
                }
            }
            final double d3 = d;
            final double d4 = d2;
            LocationManager2$2 cityCallback = new LocationManager2$2(this);
            // City info lookup
            if (PatchProxy.isSupport(new Object[]{Double.valueOf(d3), Double.valueOf(d4), cityCallback}, null, GeoPatchHolder.patchRedirect, true, "62aff7d50b445904b5adc52bc600408e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Double.valueOf(d3), Double.valueOf(d4), cityCallback}, null, GeoPatchHolder.patchRedirect, true, "62aff7d50b445904b5adc52bc600408e");
            } else {
                // This request runs alongside the address lookup without checking cancelled. It
                // uses the same key and the same "lng,lat" order with type "GENERAL", and
                // GeoPatchHolder$1 hands the result to LocationManager2$2.
                RetrofitHelper.request(RetrofitHelper.create(MafApi.class).getRegeoCityInfo(AppContextHolder.appContext.getString(R.string.wm_maf_regeo_key), d4 + "," + d3, PlatformInfo.getInstance().getUuid() == null ? "" : PlatformInfo.getInstance().getUuid(), "GENERAL"), new GeoPatchHolder$1(cityCallback), RetrofitHelper.defaultTag);
            }
        }
    }

    public final void dispatchMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "4e2eb78d460292fb4e7d5379f51717d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "4e2eb78d460292fb4e7d5379f51717d9");
        } else if (handlers == null) {
        } else {
            if (messageKeys != null && messageKeys.size() > 0) {
                for (String key : messageKeys) {
                    if (handlers.get(key) != null) {
                        // Only a non-null message with what 243 is forwarded as an address. A null
                        // message or any other code becomes 244 for each key.
                        if (message != null && message.what == 243) {
                            // Each Handler gets its own copy, because a Message can only be queued
                            // once. The copy carries the Bundle that holds "address".
                            Message copy = Message.obtain(message);
                            copy.what = 243;
                            handlers.get(key).sendMessage(copy);
                        } else {
                            handlers.get(key).obtainMessage(244).sendToTarget();
                        }
                    }
                }
                // The list is cleared after the loop, so each waiter gets exactly one reply per
                // dispatch and must register again for the next one.
                messageKeys.clear();
            }
        }
    }

    public final void addPendingKey(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "83a441b415c2e23ae1f501a18dfadd67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "83a441b415c2e23ae1f501a18dfadd67");
            return;
        }
        // The list is recreated if a patched constructor left it null.
        if (pendingKeys == null) {
            pendingKeys = new ArrayList();
        }
        // There is no duplicate check; adding "a" twice leaves two entries.
        pendingKeys.add(str);
    }
}
