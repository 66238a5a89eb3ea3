/*
 * Runs the MegrezManager inertial engine behind the InertialEngine interface. start seeds the
 * engine with a fix and heading, registers an error listener and sends the first poll message.
 * From then on the handler fetches the engine's current position once per second, converts it with
 * buildResultLocation and forwards any fix with nonzero coordinates to the callback. An engine
 * error with reason code 1 stops the owning InertialLocator with "InvalidTimestamp".
 * stopWithReason clears running, stops the engine, drops pending polls and unregisters the
 * listener.
 */
package com.sankuai.meituan.location.collector.locator.megrez;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.MegrezManager;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.locator.InertialEngine;
import com.sankuai.meituan.location.collector.locator.InertialLocator;
import com.sankuai.meituan.location.collector.utils.LocationLog;

public final class MegrezInertialNav implements InertialEngine {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds this object, and every poll runs on that thread.
     */
    public Handler handler;
    InertialLocator locator;
    InertialEngine.EngineCallback callback;
    private MegrezErrorBridgeListener errorListener;
    private PowerManager powerManager;
    /**
     * The start fix's time and the elapsedRealtime at start; together they give each result's
     * "time" extra.
     */
    private long startLocationTime;
    private long startElapsedRealtime;
    private int stepCount;
    /**
     * Set by start and cleared by stopWithReason; it gates rescheduling, the error listener, and
     * repeated start or stop calls.
     */
    boolean running;

    public MegrezInertialNav(Context context, InertialLocator inertialLocator) {
        Object[] objArr = {context, inertialLocator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e207d91f4b292d207bf677d31c2fb99d",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e207d91f4b292d207bf677d31c2fb99d");
            return;
        }
        this.startLocationTime = 0;
        this.startElapsedRealtime = 0;
        this.running = false;
        this.handler = new Handler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "b45e2774f68323353378aaf2c8db6236", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "b45e2774f68323353378aaf2c8db6236");
                } else if (message.what == 1) {
                    // Poll the inertial engine once per second while running
                    if (MegrezInertialNav.this.running) {
                        // Rescheduling comes before the fetch, so a tick that returns early still
                        // keeps polling; stopWithReason removes the queued message.
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    MegrezInertialNav megrezInertialNav = MegrezInertialNav.this;
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = MegrezInertialNav.patchRedirect;
                    // A patch replaces the whole fetch-and-forward step for this tick.
                    if (PatchProxy.isSupport(objArr2, megrezInertialNav, changeQuickRedirect2, false,
                            "d18d6544dd1fd22d50edc4f96fdb0ea9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, megrezInertialNav, changeQuickRedirect2, false,
                                "d18d6544dd1fd22d50edc4f96fdb0ea9");
                        return;
                    }
                    LocationLog.log("MegrezInertialNav retriveAndSendLocation");
                    InertialLocation currentLocation = MegrezManager.getCurrentLocation();
                    // A null result is only logged, and polling continues.
                    if (currentLocation == null) {
                        LocationLog.log("MegrezInertialNav retriveAndSendLocation GET null location");
                    } else if (currentLocation.isExceptionHappend()) {
                        LocationLog.log("MegrezInertialNav detected exception happend,now stop");
                        // Only exception reason 1 stops the locator; any other reason is just
                        // logged and the next tick polls again.
                        if (currentLocation.getExceptionReason() == 1) {
                            megrezInertialNav.locator.stopWithReason("InvalidTimestamp");
                        }
                    } else {
                        Location location = megrezInertialNav.buildResultLocation(currentLocation);
                        boolean valid = true;
                        // Without a patch, a null result or an exactly zero latitude or longitude
                        // marks the fix invalid, and it is not forwarded.
                        Object[] objArr3 = {location};
                        ChangeQuickRedirect changeQuickRedirect3 = MegrezInertialNav.patchRedirect;
                        if (PatchProxy.isSupport(objArr3, megrezInertialNav, changeQuickRedirect3, false,
                                "7800417c40c7a38cb19657c967114e5d", 4611686018427387904L)) {
                            valid = ((Boolean) PatchProxy.accessDispatch(objArr3, megrezInertialNav,
                                    changeQuickRedirect3, false, "7800417c40c7a38cb19657c967114e5d")).booleanValue();
                        } else if (location == null || location.getLongitude() == 0.0d
                                || location.getLatitude() == 0.0d) {
                            valid = false;
                        }
                        if (valid) {
                            LocationLog.log("MegrezInertialNav retriveAndSendLocation get location:"
                                    + currentLocation.getLatitude() + "," + currentLocation.getLongtitude());
                            megrezInertialNav.callback.onLocation(location);
                        }
                    }
                }
            }
        };
        this.errorListener = new MegrezErrorBridgeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onNewErrorHappended(int errorCode) {
                Object[] objArr = {Integer.valueOf(errorCode)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "2b1b69613bec28d9600c3468b62ac540", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "2b1b69613bec28d9600c3468b62ac540");
                    return;
                }
                LocationLog.log("MegrezErrorBridgeListener onNewErrorHappend");
                // Errors that arrive after stop, or with any code other than 1, are logged and
                // ignored.
                if (MegrezInertialNav.this.running && errorCode == 1) {
                    MegrezInertialNav.this.locator.stopWithReason("InvalidTimestamp");
                }
            }
        };
        // Screen state is read from this PowerManager each time a result is built.
        this.powerManager = (PowerManager) context.getSystemService("power");
        this.locator = inertialLocator;
    }

    /**
     * If building the extras throws, the error is logged and the location is returned without
     * extras, because setExtras is the last step in the try.
     */
    public final Location buildResultLocation(InertialLocation inertialLocation) {
        Object[] objArr = {inertialLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16f10b3fcf3b4ce709d45a2979693b85",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "16f10b3fcf3b4ce709d45a2979693b85");
        }
        Location location = new Location("inert");
        location.setLatitude(inertialLocation.getLatitude());
        location.setLongitude(inertialLocation.getLongtitude());
        // Altitude is set to -1000 only when the engine reports exactly 0; otherwise it is left
        // unset on the Location.
        if (MegrezManager.getAltitude() == 0.0f) {
            location.setAltitude(-1000.0d);
        }
        LocationLog.log("MegrezInertialNav buildResultLocation:" + inertialLocation.getLatitude() + "," + inertialLocation
                .getLongtitude() + "alt:" + location.getAltitude());
        Bundle bundle = new Bundle();
        try {
            // Projects the start fix's time forward by the elapsed monotonic time. For example, a
            // start fix at 1,000,000 ms with a start elapsedRealtime of 5,000 gives 1,003,000 when
            // elapsedRealtime is 8,000.
            bundle.putLong("time", (this.startLocationTime + SystemClock.elapsedRealtime()) - this.startElapsedRealtime);
            bundle.putInt("step_count", this.stepCount);
            // The magnetometer vector, magnetometer accuracy and phone pose are constants here.
            bundle.putFloatArray("magVector", new float[]{0.0f, 0.0f, 0.0f});
            bundle.putInt("magAccuracy", 0);
            bundle.putBoolean("isScreenOn", this.powerManager.isScreenOn());
            bundle.putInt("phonePose", 100);
            location.setExtras(bundle);
        } catch (Throwable th) {
            LocationLog.log(getClass(), th);
        }
        return location;
    }

    /**
     * Returns false without touching any state if already running; otherwise returns the engine's
     * start result. location must be non-null, because its time is read unconditionally.
     */
    @Override
    public final boolean start(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d17060239e883bd847bfc9f7674d903",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "5d17060239e883bd847bfc9f7674d903")).booleanValue();
        } else if (this.running) {
            return false;
        } else {
            this.running = true;
            LocationLog.log("MegrezInertialNav start");
            this.startLocationTime = location.getTime();
            this.startElapsedRealtime = SystemClock.elapsedRealtime();
            this.stepCount = 0;
            // Heading in the range (-180, 180]
            double heading = 0.0d;
            if (location.hasBearing()) {
                heading = location.getBearing();
                // A bearing of 270 becomes -90; without a bearing the engine is given 0.
                if (heading > 180.0d) {
                    heading -= 360.0d;
                }
            } else {
                LocationLog.log("MegrezInertialNav error happen :heading has not set");
            }
            MegrezManager.addMegrezErrorListener(this.errorListener);
            boolean start = MegrezManager.start(location, heading, 1);
            if (!start) {
                LocationLog.log("MegrezInertialNav start failed exception," + start);
            } else {
                // Polling starts only after a successful engine start; the first tick runs at once
                // and then repeats every 1000 ms.
                this.handler.sendEmptyMessage(1);
            }
            return start;
        }
    }

    /**
     * Does nothing when not running, so repeated calls are no-ops.
     */
    @Override
    public final void stopWithReason(String reason) {
        Object[] objArr = {reason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92db776f32f059dac2cd023aa847004c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92db776f32f059dac2cd023aa847004c");
        } else if (this.running) {
            this.running = false;
            LocationLog.log("MegrezInertialNav stop：" + MegrezManager.stop(reason));
            // Removing message 1 cancels the queued poll, so no tick runs after stop.
            this.handler.removeMessages(1);
            MegrezManager.removeMegrezErrorListener(this.errorListener);
        }
    }

    @Override
    public final void setCallback(InertialEngine.EngineCallback container) {
        // Must be set before start, because each valid poll result calls onLocation on it without
        // a null check.
        this.callback = container;
    }
}
