/*
 * Reacts to location results for the home page preload and turns them into PreloadCallback calls.
 * onLocated asks LocateHelper whether a fix exists. If one does, it reports a location change;
 * otherwise it reports the location as unavailable and may call retryLocate. Either way it then
 * sets locateState to 2, and onLocateResult acts only after that point. retryLocate and
 * refreshLocation both clear the locating flag and remove this object as a LocateHelper listener.
 */
package com.sankuai.waimai.store.base.net.preloader;

import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.LocationSession;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.store.api.locate.LocateCallback;
import com.sankuai.waimai.store.api.locate.LocateListener;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;

import javax.annotation.Nonnull;

public final class PreloadLocator implements LocateCallback, LocateListener {

    public static ChangeQuickRedirect patchRedirect;
    @Nonnull
    private PreloadCallback callback;
    public boolean locating;
    /**
     * Set to -1 by the constructor and to 2 by onLocated; PreloadManager reads it to decide
     * whether to notify its listener.
     */
    public int locateState;

    public PreloadLocator(@Nonnull PreloadCallback preloadCallback) {
        if (PatchProxy.isSupport(new Object[]{preloadCallback}, this, patchRedirect, false, "a159d0d86e0361ce4e345bab6b2072c0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{preloadCallback}, this, patchRedirect, false, "a159d0d86e0361ce4e345bab6b2072c0");
            return;
        }
        this.locateState = -1;
        this.callback = preloadCallback;
    }

    @Override
    public final void onLocated(boolean success, String message, Location location) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), message, location}, this, patchRedirect, false, "e4e22f06d45274a501ec54be8779e15d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), message, location}, this, patchRedirect, false, "e4e22f06d45274a501ec54be8779e15d");
            return;
        }
        // Decides from LocateHelper's own state, not from the success flag or location argument
        // passed in.
        if (LocateHelper.isLocated()) {
            // The callback runs before locateState becomes 2, so anything it triggers still sees
            // the earlier value, -1 on the first call.
            this.callback.onLocationChanged();
            AppHelper.reportStep("homepage_location_success");
        } else {
            this.callback.onLocationUnavailable();
            // Only a WMLocation whose result code differs from 1200 leads to retryLocate; a plain
            // Location or code 1200 does not.
            if ((location instanceof WMLocation) && ((WMLocation) location).getLocationResultCode().code != 1200) {
                retryLocate();
            }
        }
        // Set on both branches, which lets onLocateResult act from now on.
        this.locateState = 2;
    }

    public final void saveLocateTime() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8279512b481ec108f5e55ad4d90666a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8279512b481ec108f5e55ad4d90666a2");
        } else {
            // Stores the current wall-clock time in milliseconds under the key
            // sc_home_last_locate_refresh_time.
            QuickBuyManager.getInstance().putLong(ColorUtils2.getContext(), "sc_home_last_locate_refresh_time", System.currentTimeMillis());
        }
    }

    public final void refreshLocation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f8930cff0d9037b6bcf7521914adf04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f8930cff0d9037b6bcf7521914adf04");
            return;
        }
        // The flag and listener registration are reset before the location manager is checked, so
        // this object is detached even when no refresh follows.
        this.locating = false;
        LocateHelper.removeListener(this);
        LocationManager2 manager = LocationManager2.getInstance();
        boolean running;
        // The manager's running check can itself be dispatched through PatchProxy; otherwise the
        // manager is initialised and session.running is read.
        if (PatchProxy.isSupport(new Object[0], manager, LocationManager2.patchRedirect, false, "93a10882807abd0ce42efd4587838dad", 4611686018427387904L)) {
            running = ((Boolean) PatchProxy.accessDispatch(new Object[0], manager, LocationManager2.patchRedirect, false, "93a10882807abd0ce42efd4587838dad")).booleanValue();
        } else {
            manager.ensureInit();
            LocationSession session = manager.session;
            running = PatchProxy.isSupport(new Object[0], session, LocationSession.patchRedirect, false, "fe5410f0c9bce115eaafba018cf23e16", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], session, LocationSession.patchRedirect, false, "fe5410f0c9bce115eaafba018cf23e16")).booleanValue() : session.running.get();
        }
        // A refresh is requested only while the session is running.
        if (running) {
            LocationManager2.getInstance().refresh();
        }
    }

    @Override
    public final void onLocateResult(Location location, String message, boolean success) {
        if (PatchProxy.isSupport(new Object[]{location, message, Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ac8fc735177c9d6a07f1394faf1447b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, message, Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ac8fc735177c9d6a07f1394faf1447b1");
            return;
        }
        boolean shouldRetry = false;
        // Results that arrive before onLocated has set locateState to 2 are ignored.
        if (this.locateState == 2) {
            shouldRetry = true;
        }
        if (shouldRetry) {
            retryLocate();
        }
    }

    /**
     * Shared by onLocated and onLocateResult; it ends the locate cycle by clearing the flag,
     * dropping the listener registration and saving the time.
     */
    private void retryLocate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b4662d0c7249ba99e7bfbfa59bcc880c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b4662d0c7249ba99e7bfbfa59bcc880c");
            return;
        }
        this.locating = false;
        LocateHelper.removeListener(this);
        saveLocateTime();
    }
}
