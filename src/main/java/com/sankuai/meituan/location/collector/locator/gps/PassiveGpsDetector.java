/*
 * Listens for passive location fixes and GPS status events to judge whether a usable GPS signal is
 * present, and reports new GPS fixes, signal gained and signal lost to the listeners held by
 * GpsStatusNotifier. The constructor builds a GpsStatusMonitor and a retry timer that registers
 * the status listener and requests passive updates, and stops once neither step hits a permission
 * error. Each satellite-status event runs checkGpsQuality, which averages satellite SNR and
 * classifies it with ConfidenceEstimator together with the last fix's speed and time. gpsActive is
 * flipped by that check, with a notification only on a change. Two watchdogs re-register the
 * status listener: a 5-minute status timer, and passive GPS fixes that arrive while no status
 * event has been seen for 6 seconds.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.locator.gps.algo.ConfidenceEstimator;
import com.sankuai.meituan.location.collector.locator.gps.algo.Sample;
import com.sankuai.meituan.location.collector.utils.LocationLog;
import com.sankuai.meituan.location.collector.utils.RepeatTimer;

import java.util.Iterator;

public final class PassiveGpsDetector extends GpsStatusNotifier {
    /**
     * Every method here first asks PatchProxy.isSupport with its own redirect field; when that
     * returns true the call goes to PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    // Raised when a location permission is missing while registering for updates.
    public static final class GpsPermissionException extends Exception {
        /**
         * Private, so only this class and its nested classes create it; it turns a
         * SecurityException from addGpsStatusListener or requestLocationUpdates into a checked
         * signal that the retry task can react to.
         */
        private GpsPermissionException() {
        }
    }

    /**
     * Owns the GPS status listener and its watchdog timer; as an inner class it reaches the
     * detector's locationManager, lastLocation and gpsActive.
     */
    public final class GpsStatusMonitor {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Wall-clock millis of the latest status event, read by the watchdog timer and by the
         * passive listener. It is 0 until the first event, so the first elapsed-time check against
         * it always passes.
         */
        long lastStatusTime = 0;
        /**
         * Time of the last registration attempt, used to throttle tryRegisterGpsStatus.
         */
        private long lastRegisterTime = 0;
        private GpsStatus.Listener statusListener;
        /**
         * Fires every 5 minutes and re-registers the status listener when no status event has
         * arrived in that span.
         */
        public RepeatTimer statusTimer;
        private Handler handler;

        public GpsStatusMonitor(Looper looper) {
            Object[] objArr = {PassiveGpsDetector.this, looper};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8682e3fef6ffa4259bb6c39ab3107f8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8682e3fef6ffa4259bb6c39ab3107f8");
                return;
            }
            this.statusListener = new GpsStatus.Listener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.location.GpsStatus.Listener
                public final void onGpsStatusChanged(int event) {
                    Object[] eventArgs = {Integer.valueOf(event)};
                    ChangeQuickRedirect eventRedirect = patchRedirect;
                    if (PatchProxy.isSupport(eventArgs, this, eventRedirect, false, "5678cfc94162d5a47ebed10256749367", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(eventArgs, this, eventRedirect, false, "5678cfc94162d5a47ebed10256749367");
                        return;
                    }
                    // Any event, including codes not handled below, counts as a sign of life:
                    // stamping the time and restarting the timer pushes the 5-minute watchdog
                    // back.
                    GpsStatusMonitor.this.lastStatusTime = System.currentTimeMillis();
                    GpsStatusMonitor.this.statusTimer.restart();
                    // Codes 1 to 4 are the GpsStatus constants for started, stopped, first fix and
                    // satellite status.
                    switch (event) {
                        case 1:
                            try {
                                LocationLog.log("NewGpsDetector  gps event started");
                                return;
                            } catch (Throwable th) {
                                LocationLog.logError(th);
                                return;
                            }
                        case 2:
                            try {
                                LocationLog.log("NewGpsDetector  gps event stopped");
                                try {
                                    // When GPS stops, logs whether the gps provider is still
                                    // enabled; a failure of that query is logged on its own and
                                    // does not reach the outer catch.
                                    LocationLog.log("NewGpsDetector  gps switch:" + PassiveGpsDetector.this.locationManager.isProviderEnabled("gps"));
                                    return;
                                } catch (Exception e) {
                                    LocationLog.logError(e);
                                    return;
                                }
                            } catch (Throwable th) {
                                LocationLog.logError(th);
                                return;
                            }
                        case 3:
                            try {
                                LocationLog.log("NewGpsDetector  gps event first fix");
                                return;
                            } catch (Throwable th) {
                                LocationLog.logError(th);
                                return;
                            }
                        case 4:
                            try {
                                // Only satellite-status events re-evaluate signal quality and can
                                // change gpsActive.
                                checkGpsQuality(GpsStatusMonitor.this);
                                return;
                            } catch (Throwable th) {
                                LocationLog.logError(th);
                                return;
                            }
                        default:
                            return;
                    }
                }
            };
            this.handler = new Handler(looper);
            // 300000 ms is 5 minutes, the same span the task below checks.
            this.statusTimer = new RepeatTimer().setInterval(300000L);
            this.statusTimer.task = new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] runArgs = new Object[0];
                    ChangeQuickRedirect runRedirect = patchRedirect;
                    if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "dc6bea6b01964b1a8186b430e34df907", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "dc6bea6b01964b1a8186b430e34df907");
                        return;
                    }
                    // Re-checks the elapsed time because a tick can still fire after a recent
                    // event; with lastStatusTime at 0 the first tick always re-registers.
                    if (System.currentTimeMillis() - GpsStatusMonitor.this.lastStatusTime >= 300000) {
                        LocationLog.log("NewGpsDetector timer invoke tryRegisterGpsStatus");
                        GpsStatusMonitor.this.tryRegisterGpsStatus();
                    }
                }
            };
            // Started at construction, before any listener is registered, so a monitor whose
            // registration never succeeds is still retried every 5 minutes.
            this.statusTimer.restart();
        }

        @SuppressLint({"MissingPermission"})
        public final void tryRegisterGpsStatus() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92796adeed1294d7774edb551fc2f8c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92796adeed1294d7774edb551fc2f8c1");
                return;
            }
            // Throttle re-registration to once every 30 seconds
            if (System.currentTimeMillis() - this.lastRegisterTime < 30000) {
                return;
            }
            // Stamped before the attempt, so a failed attempt also blocks further attempts for the
            // next 30 seconds.
            this.lastRegisterTime = System.currentTimeMillis();
            try {
                // A permission failure is already logged inside registerGpsStatus and is not
                // passed on from here.
                registerGpsStatus();
            } catch (GpsPermissionException e) {
            }
            LocationLog.log("NewGpsDetector tryRegisterGpsStatus ok");
        }

        public final void unregisterGpsStatus() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e49f9a9056fdc1bb4071a723ebbfc524", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e49f9a9056fdc1bb4071a723ebbfc524");
                return;
            }
            try {
                // Errors are only logged, so this can be called even when the listener was never
                // added.
                PassiveGpsDetector.this.locationManager.removeGpsStatusListener(this.statusListener);
            } catch (Throwable th) {
                LocationLog.logError(th);
            }
        }

        @SuppressLint({"MissingPermission"})
        void registerGpsStatus() throws GpsPermissionException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d305ac5fea8b3e7e3570839e1807b472", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d305ac5fea8b3e7e3570839e1807b472");
                return;
            }
            // Removing first means every call starts from an unregistered listener, whether it
            // comes from the watchdogs or the retry timer.
            unregisterGpsStatus();
            try {
                PassiveGpsDetector.this.locationManager.addGpsStatusListener(this.statusListener);
            } catch (SecurityException e) {
                LocationLog.logError(e);
                throw new GpsPermissionException();
            } catch (Throwable th) {
                LocationLog.logError(th);
            }
        }

        /**
         * Static and given the monitor explicitly; it reaches the detector through getOuter and
         * runs a second PatchProxy check against the detector's redirect before doing any work.
         */
        public static void checkGpsQuality(GpsStatusMonitor gpsStatusMonitor) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, gpsStatusMonitor, changeQuickRedirect, false, "d416d70011f70fc18e13f208fb582446", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, gpsStatusMonitor, changeQuickRedirect, false, "d416d70011f70fc18e13f208fb582446");
                return;
            }
            PassiveGpsDetector passiveGpsDetector = gpsStatusMonitor.getOuter();
            Object[] detectorArgs = new Object[0];
            ChangeQuickRedirect detectorRedirect = PassiveGpsDetector.patchRedirect;
            if (PatchProxy.isSupport(detectorArgs, passiveGpsDetector, detectorRedirect, false, "d9859a1bc5c13d3b3219a83b97d8f97b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(detectorArgs, passiveGpsDetector, detectorRedirect, false, "d9859a1bc5c13d3b3219a83b97d8f97b");
                return;
            }
            try {
                // Passing null asks LocationManager for a new GpsStatus snapshot instead of
                // refilling an existing one.
                GpsStatus gpsStatus = passiveGpsDetector.locationManager.getGpsStatus(null);
                if (gpsStatus == null) {
                    return;
                }
                Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                if (it == null) {
                    return;
                }
                int snrSum = 0;
                int satelliteCount = 0;
                int goodSnrCount = 0;
                while (it.hasNext()) {
                    GpsSatellite satellite = it.next();
                    // A null satellite ends the whole evaluation, so gpsActive and the listeners
                    // are left unchanged.
                    if (satellite == null) {
                        return;
                    }
                    satelliteCount++;
                    float snr = satellite.getSnr();
                    // Satellites with SNR strictly above 25 count as good; exactly 25 does not.
                    if (snr > 25.0f) {
                        goodSnrCount++;
                    }
                    // The sum is truncated to int after each addition, so fractions are lost per
                    // satellite: 0 + 30.7 gives 30, then 30 + 20.9 gives 50.
                    snrSum = (int) (snrSum + snr);
                }
                // Integer division with a guard: zero satellites gives 0 instead of dividing by
                // zero, and 50 over 2 satellites gives 25.
                int avgSnr = satelliteCount != 0 ? snrSum / satelliteCount : 0;
                LocationLog.log("NewGpsDetector  avgSnr:" + avgSnr + " goodSnrCount:" + goodSnrCount);
                // A result of 0 means the GPS signal is considered usable
                int classify = ConfidenceEstimator.classify(avgSnr, goodSnrCount, passiveGpsDetector.lastLocation != null ? new Sample(passiveGpsDetector.lastLocation.getSpeed(), passiveGpsDetector.lastLocation.getTime()) : new Sample(0.0d, 0L));
                // Notifies only on a change: inactive to usable calls notifyGpsSignalGot, active
                // to unusable calls notifyGpsLost, and an unchanged state sends nothing.
                if (!passiveGpsDetector.gpsActive && classify == 0) {
                    passiveGpsDetector.notifyGpsSignalGot();
                } else if (passiveGpsDetector.gpsActive && classify != 0) {
                    passiveGpsDetector.notifyGpsLost();
                }
                // Updated after every evaluation that reaches this point, so the next status event
                // compares against this result.
                passiveGpsDetector.gpsActive = classify == 0;
            } catch (Throwable th) {
                LocationLog.logError(th);
            }
        }

        private PassiveGpsDetector getOuter() {
            return PassiveGpsDetector.this;
        }
    }

    /**
     * Receives every passive fix and forwards only gps-provider fixes.
     */
    LocationListener passiveListener;
    /**
     * Retries registration every 10 seconds with a repeat count of 5; the task stops it early on
     * success.
     */
    public RepeatTimer retryTimer;
    /**
     * Most recent gps-provider fix, null until the first one; checkGpsQuality takes its speed and
     * time.
     */
    Location lastLocation;
    /**
     * Stays null when the constructor gets a null context.
     */
    LocationManager locationManager;
    public GpsStatusMonitor gpsStatusMonitor;
    /**
     * Whether the last quality check judged the signal usable; false until a check classifies it
     * as 0.
     */
    boolean gpsActive = false;

    @Override // com.sankuai.meituan.location.collector.locator.gps.GpsStatusNotifier
    public final String getLogTag() {
        // Prefix that GpsStatusNotifier puts on its own log lines.
        return "NewGpsDetector ";
    }

    /**
     * With a null context it returns after creating the listener, leaving locationManager,
     * gpsStatusMonitor and retryTimer null.
     */
    public PassiveGpsDetector(Context context, Looper looper) {
        Object[] objArr = {context, looper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad24c4383f63eb2934d846536b03f2b7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad24c4383f63eb2934d846536b03f2b7");
            return;
        }
        this.passiveListener = new LocationListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.location.LocationListener
            public final void onProviderDisabled(String provider) {
            }

            @Override // android.location.LocationListener
            public final void onProviderEnabled(String provider) {
            }

            @Override // android.location.LocationListener
            public final void onStatusChanged(String provider, int status, Bundle bundle) {
            }

            @Override // android.location.LocationListener
            public final void onLocationChanged(Location location) {
                Object[] locationArgs = {location};
                ChangeQuickRedirect locationRedirect = patchRedirect;
                if (PatchProxy.isSupport(locationArgs, this, locationRedirect, false, "610f752e1303d32e6e516667fd1cdda4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(locationArgs, this, locationRedirect, false, "610f752e1303d32e6e516667fd1cdda4");
                } else if (location != null) {
                    // The passive provider also delivers fixes from other providers such as
                    // network; only those whose provider is "gps" are kept.
                    if ("gps".equals(location.getProvider())) {
                        LocationLog.log("NewGpsDetector new passive gps got");
                        PassiveGpsDetector.this.lastLocation = location;
                        GpsStatusNotifier notifier = PassiveGpsDetector.this;
                        Object[] notifierArgs = {location};
                        ChangeQuickRedirect notifierRedirect = GpsStatusNotifier.redirectHook;
                        if (PatchProxy.isSupport(notifierArgs, notifier, notifierRedirect, false, "ea889c06815cf72ac9f2aa2f431bc792", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(notifierArgs, notifier, notifierRedirect, false, "ea889c06815cf72ac9f2aa2f431bc792");
                        } else {
                            // Tells each registered GpsStatusListener about the fix, in list
                            // order, on the looper that delivered it.
                            LocationLog.log(notifier.getLogTag() + "notifyNewGPSLocationGot");
                            for (GpsStatusListener listener : notifier.listeners) {
                                listener.onNewGpsLocation(location);
                            }
                        }
                        GpsStatusMonitor gpsStatusMonitor = PassiveGpsDetector.this.gpsStatusMonitor;
                        Object[] monitorArgs = {location};
                        ChangeQuickRedirect monitorRedirect = GpsStatusMonitor.patchRedirect;
                        if (PatchProxy.isSupport(monitorArgs, gpsStatusMonitor, monitorRedirect, false, "3d633f142fa462ffd825895a22fb1894", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(monitorArgs, gpsStatusMonitor, monitorRedirect, false, "3d633f142fa462ffd825895a22fb1894");
                        } else if (System.currentTimeMillis() - gpsStatusMonitor.lastStatusTime >= 6000) {
                            LocationLog.log("NewGpsDetector notifyNewLocation invoke register gps status");
                            gpsStatusMonitor.tryRegisterGpsStatus();
                        }
                    }
                }
            }
        };
        LocationLog.log("NewGpsDetector init start");
        if (context == null) {
            return;
        }
        if (looper == null) {
            // A null looper falls back to the main looper; the same looper serves the monitor's
            // Handler and the passive update callbacks.
            looper = Looper.getMainLooper();
        }
        // "location" is the system service name that yields a LocationManager.
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.gpsStatusMonitor = new GpsStatusMonitor(looper);
        // Final copy so the anonymous retry task can capture the resolved looper.
        final Looper callbackLooper = looper;
        Object[] timerArgs = {callbackLooper};
        ChangeQuickRedirect timerRedirect = patchRedirect;
        if (PatchProxy.isSupport(timerArgs, this, timerRedirect, false, "1bbc694cd596f7cf4b58583fe17c3a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(timerArgs, this, timerRedirect, false, "1bbc694cd596f7cf4b58583fe17c3a9a");
        } else {
            // Built only once; the null check keeps a second pass from replacing the task.
            if (this.retryTimer == null) {
                this.retryTimer = new RepeatTimer().setInterval(10000L).setRepeatCount(5L);
                this.retryTimer.task = new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        Object[] runArgs = new Object[0];
                        ChangeQuickRedirect runRedirect = patchRedirect;
                        if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "dd58fca36fe2e0e392d0d9a32eb870d4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "dd58fca36fe2e0e392d0d9a32eb870d4");
                            return;
                        }
                        // Stays true only if both the status listener and the passive update
                        // request succeed without a permission error.
                        boolean registered = true;
                        try {
                            PassiveGpsDetector.this.gpsStatusMonitor.registerGpsStatus();
                        } catch (GpsPermissionException e) {
                            LocationLog.log("NewGpsDetector permission error,just wait to retry");
                            registered = false;
                        }
                        try {
                            PassiveGpsDetector detector = PassiveGpsDetector.this;
                            Object[] requestArgs = {callbackLooper};
                            ChangeQuickRedirect requestRedirect = PassiveGpsDetector.patchRedirect;
                            if (PatchProxy.isSupport(requestArgs, detector, requestRedirect, false, "de26f47857c73cf3c9afea0986b5cbe5", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(requestArgs, detector, requestRedirect, false, "de26f47857c73cf3c9afea0986b5cbe5");
                            } else {
                                // Removing any earlier request first keeps one passive
                                // registration per listener across retries.
                                detector.stopPassiveUpdates();
                                try {
                                    // Passive provider with zero minimum time and distance: every
                                    // fix that other requesters cause is delivered, on the
                                    // callback looper's thread.
                                    detector.locationManager.requestLocationUpdates("passive", 0L, 0.0f, detector.passiveListener, callbackLooper);
                                } catch (SecurityException e) {
                                    LocationLog.logError(e);
                                    // Thrown inside the outer try so the catch below marks the
                                    // attempt failed; other request failures are only logged and
                                    // count as success.
                                    throw new GpsPermissionException();
                                } catch (Throwable th) {
                                    LocationLog.logError(th);
                                }
                            }
                            LocationLog.log("NewGpsDetector gps status register ok");
                        } catch (GpsPermissionException e) {
                            LocationLog.log("NewGpsDetector permission error,just wait to retry");
                            registered = false;
                        }
                        // Stops retrying once both steps succeeded; otherwise the timer fires
                        // again until its repeat count runs out.
                        if (registered) {
                            PassiveGpsDetector.this.retryTimer.stop();
                            LocationLog.log("NewGpsDetector no permission error,success gps register");
                        }
                    }
                };
            }
            // The first attempt happens when the timer first fires, not inside the constructor.
            this.retryTimer.start();
        }
        LocationLog.log("NewGpsDetector init finish");
    }

    @SuppressLint({"MissingPermission"})
    public void stopPassiveUpdates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fff92734fbfe318fd2cc1b676fa0e37a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fff92734fbfe318fd2cc1b676fa0e37a");
            return;
        }
        try {
            // Errors are only logged, so this is also safe to call when no updates were requested
            // yet; the retry task calls it before each new request.
            this.locationManager.removeUpdates(this.passiveListener);
        } catch (Throwable th) {
            LocationLog.logError(th);
        }
    }
}
