/*
 * Supplies positions from an inertial engine while GPS is lost. The constructor builds a
 * PassiveGpsDetector and, only when MegrezManager reports ready, a MegrezInertialNav engine wired
 * to inertialCallback. start() reads the run duration and subscribes gpsListener to the detector.
 * Valid "gps" fixes are kept in lastLocation; a GPS-lost event seeds the engine from that fix if
 * it is fresh, and a GPS-got event stops the engine. Engine positions are tagged and passed to
 * notifyLocationChanged, and a delayed message stops the engine after inertialDurationMs, while
 * stop() removes the subscription, shuts the detector down, cancels the timeout and stops the
 * engine.
 */
package com.sankuai.meituan.location.collector.locator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.android.common.locate.megrez.MegrezManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.locator.gps.GpsStatusListener;
import com.sankuai.meituan.location.collector.locator.gps.GpsStatusNotifier;
import com.sankuai.meituan.location.collector.locator.gps.PassiveGpsDetector;
import com.sankuai.meituan.location.collector.locator.megrez.MegrezInertialNav;
import com.sankuai.meituan.location.collector.utils.LocationLog;

/**
 * inertial location source
 */
public final class InertialLocator extends LocatorBase {

    /**
     * When this is set and PatchProxy.isSupport accepts a call, each method hands its arguments to
     * PatchProxy.accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stays null unless MegrezManager was ready at construction, and isAvailable requires it to be
     * non-null.
     */
    InertialEngine engine;

    /**
     * Defaults to 300000 ms (five minutes). readInertialDuration overwrites it on each start().
     */
    long inertialDurationMs = 5 * 60 * 1000;

    /**
     * Guards tryStartInertial so that repeated GPS-lost events neither restart a running engine
     * nor queue a second timeout. It is cleared by start() and stopWithReason.
     */
    boolean inertialStarted = false;

    /**
     * Built without a looper argument, so the handler is bound to the looper of the thread that
     * constructs the locator, and the timeout runs on that thread.
     */
    Handler timeoutHandler = new Handler() {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void handleMessage(Message message) {

            Object[] handleMessageObjects = new Object[]{message};
            ChangeQuickRedirect handlechangeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(handleMessageObjects, this, handlechangeQuickRedirect, false, "5f66e430a20e447c3f3b890c3b758e9b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handleMessageObjects, this, handlechangeQuickRedirect, false, "5f66e430a20e447c3f3b890c3b758e9b");
                return;
            }
            // message 1 is posted when inertial navigation has run for inertialDurationMs
            if (message.what == 1) {
                // Going through stopWithReason also clears inertialStarted, so a later GPS loss
                // can start a new run.
                stopWithReason("TimeOut");
                LocationLog.log("InertialLocator end collect because timeout");
            }
        }
    };
    /**
     * Holds the newest "gps" fix that passed isValidLocation. It is never cleared here, so the
     * freshness check in tryStartInertial decides whether it can still seed the engine.
     */
    Location lastLocation;
    private GpsStatusListener gpsListener = new GpsStatusListener() {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onGpsLost() {

            Object[] onGpsLostObjects = new Object[0];
            ChangeQuickRedirect onGpsLostRedirect = patchRedirect;
            if (PatchProxy.isSupport(onGpsLostObjects, this, onGpsLostRedirect, false, "7cbceceff1980a2396f1b0f82e94f599", 4611686018427387904L)) {
                PatchProxy.accessDispatch(onGpsLostObjects, this, onGpsLostRedirect, false, "7cbceceff1980a2396f1b0f82e94f599");
                return;
            }
            LocationLog.log("InertialLocator onGpsLost");
            // Does nothing if a run is already active or if no recent valid fix exists.
            tryStartInertial();
        }

        @Override
        public final void onGpsGot() {

            Object[] onGpsGotObjects = new Object[0];
            ChangeQuickRedirect onGpsGotRedirect = patchRedirect;
            if (PatchProxy.isSupport(onGpsGotObjects, this, onGpsGotRedirect, false, "329ac7fb76fa597a9222417335bd32aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(onGpsGotObjects, this, onGpsGotRedirect, false, "329ac7fb76fa597a9222417335bd32aa");
                return;
            }
            LocationLog.log("InertialLocator onGpsGot");
            // Calls the engine's stop even when no run was started, because stopWithReason does
            // not check inertialStarted.
            stopWithReason("GpsNotLost");
        }

        @Override
        public final void onNewGpsLocation(Location location) {

            Object[] statuObjects = new Object[]{location};
            ChangeQuickRedirect statuChangeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(statuObjects, this, statuChangeQuickRedirect, false, "ddd5269344d609d8e1f39a8c22ba0a87", 4611686018427387904L)) {
                PatchProxy.accessDispatch(statuObjects, this, statuChangeQuickRedirect, false, "ddd5269344d609d8e1f39a8c22ba0a87");
                return;
            }
            if (location == null) {
                return;
            }
            // Only fixes from the "gps" provider can become the start location; fixes from other
            // providers are logged and ignored.
            if (!"gps".equals(location.getProvider())) {
                LocationLog.log("InertialLocator network result ,result");
                return;
            }
            // A fix that fails the check leaves the earlier valid fix in place instead of erasing
            // it.
            if (isValidLocation(location)) {
                LocationLog.log("InertialLocator onNewGpsLocationGot,is Valid Start Location");
                lastLocation = location;
            }
        }
    };
    private PassiveGpsDetector gpsLocator;
    private InertialEngine.EngineCallback inertialCallback = new InertialEngine.EngineCallback() {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onLocation(Location location) {

            Object[] onLocationObjects = new Object[]{location};
            ChangeQuickRedirect onLocationRedirect = patchRedirect;
            if (PatchProxy.isSupport(onLocationObjects, this, onLocationRedirect, false, "d8a8c43f723c41e30cfb885e9c3267a4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(onLocationObjects, this, onLocationRedirect, false, "d8a8c43f723c41e30cfb885e9c3267a4");
                return;
            }
            // A location without an extras bundle is dropped and never forwarded, because the tags
            // below could not be stored.
            if (location.getExtras() == null) {
                return;
            }
            // Tags the location in its extras with "step" 5 and "type" 4 before handing it on.
            location.getExtras().putInt("step", 5);
            location.getExtras().putInt("type", 4);
            LocationLog.log("InertialLocator inert msg got");
            notifyLocationChanged(location);
        }
    };
    private boolean megrezReady;

    public InertialLocator(Context context) {

        Object[] initObjects = new Object[]{context};
        ChangeQuickRedirect initChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(initObjects, this, initChangeQuickRedirect, false, "fc5b14180c2de1702ee398e8b6eed4fd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(initObjects, this, initChangeQuickRedirect, false, "fc5b14180c2de1702ee398e8b6eed4fd");
            return;
        }
        // The detector is tied to the looper of the constructing thread.
        this.gpsLocator = new PassiveGpsDetector(context, Looper.myLooper());
        // Readiness is read only once. If the module is not ready here, engine stays null and the
        // locator stays unavailable for its whole lifetime.
        this.megrezReady = MegrezManager.isReady();
        LocationLog.log("InertialLocator isMegrezModuleReady:" + megrezReady);
        if (megrezReady) {
            this.engine = new MegrezInertialNav(context, this);
            engine.setCallback(this.inertialCallback);
        } else {
            LocationLog.log("InertialLocator megrez module not ready");
        }
    }

    @Override
    public final boolean isAvailable() {

        return this.megrezReady && this.engine != null;
    }

    @Override
    public final int start() {

        Object[] startObjects = new Object[0];
        ChangeQuickRedirect startChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(startObjects, this, startChangeQuickRedirect, false, "fc6ab942e48be7c950cfc630e41e8a52", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(startObjects, this, startChangeQuickRedirect, false, "fc6ab942e48be7c950cfc630e41e8a52");
        }
        if (!isAvailable()) {
            LocationLog.log("InertialLocator megrez not ready,not onStart");
            return 4;
        }
        if (this.engine == null) {
            return 4;
        }
        // The duration is read again on each start, so a changed config value applies from the
        // next start onward.
        readInertialDuration();
        // Clears any flag left from an earlier session so that the next GPS loss can start the
        // engine.
        inertialStarted = false;
        LocationLog.log("InertialLocator  onStart");
        // register for GPS lost / got notifications
        GpsStatusNotifier notifier = this.gpsLocator;
        Object[] addListenerObjects = new Object[]{this.gpsListener};
        ChangeQuickRedirect addListenerRedirect = GpsStatusNotifier.redirectHook;
        if (PatchProxy.isSupport(addListenerObjects, notifier, addListenerRedirect, false, "667f5852beb868a77f52bb763e7c27d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(addListenerObjects, notifier, addListenerRedirect, false, "667f5852beb868a77f52bb763e7c27d8");
        } else {
            LocationLog.log(notifier.getLogTag() + "addGpsStatusListener");
            // Adds the listener straight to the detector's listener list. From here on, GPS lost
            // and got events drive tryStartInertial and stopWithReason.
            notifier.listeners.add(this.gpsListener);
        }
        return 4;
    }

    private void readInertialDuration() {

        Object[] readInertialObjects = new Object[0];
        ChangeQuickRedirect readInertialChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(readInertialObjects, this, readInertialChangeQuickRedirect, false, "39589f9836dd46089405fbfcd1dddf53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(readInertialObjects, this, readInertialChangeQuickRedirect, false, "39589f9836dd46089405fbfcd1dddf53");
            return;
        }
        long value = 0;
        try {
            SharedPreferences sp = ConfigCenter.getConfigSharePreference(LocationCollector.getMyContext());
            // With no preferences, the method returns early and keeps the previous duration, which
            // is 300000 ms on the first run.
            if (sp == null) {
                return;
            }
            value = sp.getLong("coll_inert_duration", 5 * 60 * 1000);
        } catch (Throwable e) {
            LocationLog.log(this.getClass(), e);
        }
        // A stored value of 0, 1 or a negative number falls back to 300000 ms. So does the 0 left
        // behind when reading throws. For example, a stored 120000 gives a two-minute run, while a
        // stored 1 gives five minutes.
        if (value <= 1) {
            inertialDurationMs = 5 * 60 * 1000;
        } else {
            inertialDurationMs = value;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void stop() {

        Object[] stopObjects = new Object[0];
        ChangeQuickRedirect stopChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(stopObjects, this, stopChangeQuickRedirect, false, "42072fa1a8d7dfeea4d08740cb528805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(stopObjects, this, stopChangeQuickRedirect, false, "42072fa1a8d7dfeea4d08740cb528805");
            return;
        }
        // When unavailable, start() registered nothing, so there is nothing to undo.
        if (!isAvailable()) {
            LocationLog.log("InertialLocator megrez not ready,not onStop");
            return;
        }
        // The listener is removed first so that no GPS lost or got event can start or stop the
        // engine while the rest of the shutdown runs.
        GpsStatusNotifier notifier = this.gpsLocator;
        Object[] removeListenerObjects = new Object[]{this.gpsListener};
        ChangeQuickRedirect removeListenerRedirect = GpsStatusNotifier.redirectHook;
        if (PatchProxy.isSupport(removeListenerObjects, notifier, removeListenerRedirect, false, "a17481af433ba1e5020e2bd011bdabc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(removeListenerObjects, notifier, removeListenerRedirect, false, "a17481af433ba1e5020e2bd011bdabc9");
        } else {
            LocationLog.log(notifier.getLogTag() + "removeGpsStatusListener");
            notifier.listeners.remove(this.gpsListener);
        }
        // stop the passive GPS detection
        PassiveGpsDetector detector = this.gpsLocator;
        Object[] stopUpdatesObjects = new Object[0];
        ChangeQuickRedirect stopUpdatesRedirect = PassiveGpsDetector.patchRedirect;
        if (PatchProxy.isSupport(stopUpdatesObjects, detector, stopUpdatesRedirect, false, "195688930c2e83a0853aa6232867da8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(stopUpdatesObjects, detector, stopUpdatesRedirect, false, "195688930c2e83a0853aa6232867da8f");
        } else {
            // Stops the detector's retry timer and passive updates, then the status monitor's
            // timer, and last unregisters the GPS status callback.
            detector.retryTimer.stop();
            detector.stopPassiveUpdates();
            PassiveGpsDetector.GpsStatusMonitor passiveListener = detector.gpsStatusMonitor;
            Object[] passiveListenerObjects = new Object[0];
            ChangeQuickRedirect passiveListenerRedirect = PassiveGpsDetector.GpsStatusMonitor.patchRedirect;
            if (PatchProxy.isSupport(passiveListenerObjects, passiveListener, passiveListenerRedirect, false, "e2a6f0095a4c7b4ea87f2fc730e61d05", 4611686018427387904L)) {
                PatchProxy.accessDispatch(passiveListenerObjects, passiveListener, passiveListenerRedirect, false, "e2a6f0095a4c7b4ea87f2fc730e61d05");
            } else {
                passiveListener.statusTimer.stop();
            }
            detector.gpsStatusMonitor.unregisterGpsStatus();
        }
        // Drops a pending timeout so it cannot call stopWithReason after the locator has been
        // stopped.
        timeoutHandler.removeMessages(1);
        try {
            if (this.engine != null) {
                // An exception from the engine is logged, so the final log line still runs.
                this.engine.stopWithReason("DefaultCondition");
            }
        } catch (Throwable e) {
            LocationLog.log(this.getClass(), e);
        }
        LocationLog.log("InertialLocator  onStop");
    }

    /**
     * Requires a non-null fix with latitude and longitude both non-zero and a bearing present. A
     * fix with good coordinates but no bearing fails, and so does any fix lying exactly on the
     * equator or the prime meridian.
     */
    boolean isValidLocation(Location location) {

        Object[] locationObjects = new Object[]{location};
        ChangeQuickRedirect locationChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(locationObjects, this, locationChangeQuickRedirect, false, "e84edd5db818e96454f1c976781df67b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(locationObjects, this, locationChangeQuickRedirect, false, "e84edd5db818e96454f1c976781df67b");
        }
        return location != null && location.getLatitude() != 0
                && location.getLongitude() != 0 && location.hasBearing();
    }

    private void tryStartInertial() {

        Object[] tryStartObjects = new Object[0];
        ChangeQuickRedirect tryStartChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(tryStartObjects, this, tryStartChangeQuickRedirect, false, "ff50605fab05fee38a137e67b0bf22a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(tryStartObjects, this, tryStartChangeQuickRedirect, false, "ff50605fab05fee38a137e67b0bf22a8");
            return;
        }
        if (inertialStarted) {
            return;
        }
        if (!isValidLocation(this.lastLocation)) {
            LocationLog.log("InertialLocator no valid start loc,no tryStartInertial.");
            return;
        }
        // the start location must be a GPS fix from the last 15 seconds
        long timeDeta = System.currentTimeMillis() - this.lastLocation.getTime();
        if (timeDeta > 15 * 1000 || timeDeta < 0) {
            LocationLog.log("InertialLocator gps startloc timeout,no tryStartInertial.");
            return;
        }
        boolean startIOk = false;
        try {
            // An exception from the engine counts as a failed start.
            startIOk = engine.start(this.lastLocation);
        } catch (Throwable e) {
            LocationLog.log(this.getClass(), e);
        }
        if (!startIOk) {
            LocationLog.log("InertialLocator stop inertial because not start ok");
            // On failure the engine is stopped and inertialStarted stays false, so the next GPS
            // loss tries again.
            stopWithReason("DefaultCondition");
            return;
        }
        inertialStarted = true;
        // The timeout is armed only after a successful start. It uses what 1, which is the only
        // value the handler acts on.
        timeoutHandler.sendEmptyMessageDelayed(1, inertialDurationMs);
        LocationLog.log("InertialLocator tryStartInertial OKstartLocation:" + lastLocation.getLatitude() + "," + this.lastLocation.getLongitude() + "hasBearing:" + this.lastLocation.hasBearing());
    }

    /**
     * Called by the timeout, by a GPS-got event and by a failed start. It always clears the flag
     * and the pending timeout before stopping the engine, so a stale timeout from one run cannot
     * end the next run early.
     */
    public final void stopWithReason(String reason) {

        Object[] stopWithReasonObjects = new Object[]{reason};
        ChangeQuickRedirect stopWithReasonChangeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(stopWithReasonObjects, this, stopWithReasonChangeQuickRedirect, false, "3029aeea088dd2957d35dc06e41c0ce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(stopWithReasonObjects, this, stopWithReasonChangeQuickRedirect, false, "3029aeea088dd2957d35dc06e41c0ce8");
            return;
        }
        inertialStarted = false;
        timeoutHandler.removeMessages(1);
        try {
            engine.stopWithReason(reason);
        } catch (Throwable e) {
            LocationLog.log(this.getClass(), e);
        }
    }
}
