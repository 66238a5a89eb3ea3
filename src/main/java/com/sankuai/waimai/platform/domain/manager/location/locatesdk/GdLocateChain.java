/*
 * Runs one location request through the AMap client and turns its answer into a WMLocation for the
 * shared callback, or hands off to the next chain when the request fails. start builds the client
 * lazily from the defaulted GdLocationConfig and starts it. The first onLocationChanged releases
 * the client, records error code and cost on the inherited reporter, and then does one of three
 * things: it delivers a success with code 1200, starts nextChain, or, at the end of the chain,
 * delivers a mapped failure code. startTime is set by start and read by the listener, which ties
 * each result to its request for timing. stop and releaseClient tear the client down, and a later
 * start builds a new one.
 */
package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocateCallback;
import com.sankuai.waimai.foundation.location.LocateReportContext;
import com.sankuai.waimai.foundation.location.LocationConfigUtils;
import com.sankuai.waimai.foundation.location.LocationSnifferReporter;
import com.sankuai.waimai.foundation.location.model.GdLocationConfig;
import com.sankuai.waimai.foundation.location.utils.LocationServiceUtils;
import com.sankuai.waimai.foundation.location.v2.GsonHolder;
import com.sankuai.waimai.foundation.location.v2.LocationResultCode;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.LogEntryBuilder;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.domain.manager.location.v2.LocateTraceLogger;

public final class GdLocateChain extends LocateChain {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uptime in milliseconds when start last ran. The listener subtracts it from the callback's
     * uptime to get load_time, and passes it to reportLocateCost.
     */
    long startTime;
    /**
     * The given config with defaults filled in by withDefaults. start reads its address, once,
     * Wi-Fi scan, timeout, interval and mode settings from it.
     */
    private GdLocationConfig config;
    /**
     * Null until start builds it, and null again after releaseClient. start builds a client only
     * while this is null, so a repeated start reuses the running client.
     */
    private AMapLocationClient locationClient;
    private GdLocationListener locationListener;

    public GdLocateChain(Context context, LocateCallback locateCallback, LocateReportContext reportContext, GdLocationConfig gdLocationConfig) {
        super(context, locateCallback, reportContext);
        Object[] objArr = {context, locateCallback, reportContext, gdLocationConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e97dc44c4904c525ae15ad8f6b1eb71c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e97dc44c4904c525ae15ad8f6b1eb71c");
            return;
        }
        // The trace below logs the config as it was passed in, before defaults are applied.
        this.locationClient = null;
        this.config = LocationConfigUtils.withDefaults(gdLocationConfig);
        LocateTraceLogger.log("GdLocateChain", "GdLocateChain", Pair.create("Config", GsonHolder.getGson().toJson(gdLocationConfig)));
    }

    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af693cae0d996023005762d61ea58720", 4611686018427387904L)) {
            // Taken before the client is built, so client setup time is part of the reported cost.
            this.startTime = SystemClock.uptimeMillis();
            // Client setup runs only on the first start or after releaseClient has cleared the
            // field.
            if (this.locationClient == null) {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00e3475f335bc5c74e03c112eb5f3720", 4611686018427387904L)) {
                    this.locationClient = new AMapLocationClient(this.context);
                    this.locationListener = new GdLocationListener();
                    // The listener is set before startLocation at the end, since results reach
                    // this chain only through it.
                    this.locationClient.setLocationListener(this.locationListener);
                    AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                    GdLocationConfig gdLocationConfig = this.config;
                    // Mock locations are turned off whatever the config says; every other option
                    // comes from the config.
                    aMapLocationClientOption.setMockEnable(false);
                    aMapLocationClientOption.setNeedAddress(gdLocationConfig.isNeedAddress());
                    aMapLocationClientOption.setOnceLocation(gdLocationConfig.isOnceLocation());
                    aMapLocationClientOption.setWifiActiveScan(gdLocationConfig.isWifiActiveScan());
                    aMapLocationClientOption.setHttpTimeOut(gdLocationConfig.getHttpTimeOut());
                    aMapLocationClientOption.setInterval(gdLocationConfig.getInterval());
                    // Mode 1 selects Battery_Saving and mode 2 selects Device_Sensors. Any other
                    // value, 0 included, falls through to Hight_Accuracy.
                    switch (gdLocationConfig.getMode()) {
                        case 1:
                            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                            break;
                        case 2:
                            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                            break;
                        default:
                            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            break;
                    }
                    this.locationClient.setLocationOption(aMapLocationClientOption);
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00e3475f335bc5c74e03c112eb5f3720");
                }
            }
            // Runs on every start, whether the client is new or kept from an earlier call.
            this.locationClient.startLocation();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af693cae0d996023005762d61ea58720");
    }

    @Override
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c6f6337a45ee03be6d695914cb79e30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c6f6337a45ee03be6d695914cb79e30");
            return;
        }
        // The base class stop runs first, then the client is released.
        super.stop();
        releaseClient();
    }

    /**
     * Stops updates, unregisters the listener and destroys the client in that order, then clears
     * the field so the next start builds a fresh client. With no client, only the null assignment
     * runs, so a repeated call does nothing more.
     */
    void releaseClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fcf5a2b52a7105acf2a3c35d5081b91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fcf5a2b52a7105acf2a3c35d5081b91");
            return;
        }
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.unRegisterLocationListener(this.locationListener);
            this.locationClient.onDestroy();
        }
        this.locationClient = null;
    }

    /**
     * Receives the AMap result. As an inner class it reads the enclosing chain's reporter,
     * startTime, context, bizTag, nextChain and callback. An instance is created in start.
     */
    public final class GdLocationListener implements AMapLocationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private GdLocationListener() {
            Object[] objArr = {GdLocateChain.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8877a3ed0802e6594837505cbcb097ec", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8877a3ed0802e6594837505cbcb097ec");
            }
        }

        @Override
        public final void onLocationChanged(AMapLocation aMapLocation) {
            Object[] objArr = {aMapLocation};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e18630611abe02d52f77517f1bb2680d", 4611686018427387904L)) {
                // Callback time. Together with startTime it gives the load_time passed to
                // LocateLogReporter.
                long uptimeMillis = SystemClock.uptimeMillis();
                try {
                    LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("aMapLocation", aMapLocation + ""));
                    // The client is released on the first result, so a chain that is started again
                    // builds a new client. Exceptions from the trace or the release are swallowed
                    // so that the result is still processed.
                    GdLocateChain.this.releaseClient();
                } catch (Exception e) {
                }
                if (!PatchProxy.isSupport(new Object[]{aMapLocation}, this, changeQuickRedirect, false, "badf501fdd24abadb149065092bb1f79", 4611686018427387904L)) {
                    if (aMapLocation != null) {
                        try {
                            // Records the SDK's error code and the elapsed cost. A non-null result
                            // passes false here, while a null result below passes true with code
                            // 8.
                            GdLocateChain.this.reporter.setErrorCode(aMapLocation.getErrorCode());
                            GdLocateChain.this.reporter.reportLocateCost(false, GdLocateChain.this.startTime);
                            // Codes of 15 or more are recorded as 15; for example, 19 becomes 15.
                            // Codes below 15 keep the value set above.
                            if (GdLocateChain.this.context != null && aMapLocation.getErrorCode() >= 15) {
                                GdLocateChain.this.reporter.setErrorCode(15);
                            }
                        } catch (Exception e2) {
                            // If reporting throws, the cost is still reported and the message
                            // traced, and processing goes on to build the result.
                            LogUtils2.logException(e2);
                            GdLocateChain.this.reporter.reportLocateCost(false, GdLocateChain.this.startTime);
                            LocateTraceLogger.log("GdLocateChain", "reportData", Pair.create("Error", e2.getMessage()));
                        }
                    } else {
                        GdLocateChain.this.reporter.setErrorCode(8);
                        GdLocateChain.this.reporter.reportLocateCost(true, GdLocateChain.this.startTime);
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{aMapLocation}, this, changeQuickRedirect, false, "badf501fdd24abadb149065092bb1f79");
                }
                // Built for both outcomes. Its code is filled in below, and only the success path
                // adds coordinates.
                WMLocation wMLocation = new WMLocation("GD");
                LocationResultCode locationResultCode = new LocationResultCode();
                wMLocation.setLocationSdk("GD");
                wMLocation.setLocationResultCode(locationResultCode);
                wMLocation.setLocationSnifferReporter(GdLocateChain.this.getSnifferReporter());
                // A null result, or any non-zero error code, takes the failure path.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    LocationSnifferReporter snifferReporter = GdLocateChain.this.getSnifferReporter();
                    Object[] snifferArgs = {"GD", aMapLocation};
                    ChangeQuickRedirect snifferRedirect = LocationSnifferReporter.changeQuickRedirect;
                    if (PatchProxy.isSupport(snifferArgs, snifferReporter, snifferRedirect, false, "46d0a1d942d577dc9352f180852237e1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(snifferArgs, snifferReporter, snifferRedirect, false, "46d0a1d942d577dc9352f180852237e1");
                    } else {
                        snifferReporter.reportFailure("GD", aMapLocation == null ? -1 : aMapLocation.getErrorCode());
                    }
                    // A null result becomes -1 here. The mapping below turns -1 into 1204.
                    int errorCode = aMapLocation == null ? -1 : aMapLocation.getErrorCode();
                    LocateLogReporter.reportFailure(GdLocateChain.this.context, GdLocateChain.this.bizTag, String.valueOf(errorCode), "", uptimeMillis - GdLocateChain.this.startTime, "GD");
                    LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("Error", "" + errorCode));
                    LogReporter.report(new LogEntryBuilder().setType("waimai_gd_location_sdk_failed").setInfo(String.valueOf(errorCode)).setExtra(LocationSnifferReporter.getSnifferInfo()).build());
                    // With a next chain, this failure is not delivered. Control passes to
                    // nextChain.startLocate, and neither reportFinish nor the callback runs here.
                    if (GdLocateChain.this.nextChain != null) {
                        LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("StartNext", "" + errorCode));
                        GdLocateChain.this.nextChain.startLocate();
                        return;
                    }
                    LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("ReportError", "" + errorCode));
                    // Last chain: finish reporting and map the error. Code 4 gives 1201. Codes 12
                    // and 13 give 1203 when the location service status is not OPEN, and 1202
                    // otherwise. Any other code, -1 included, gives 1204.
                    GdLocateChain.this.reporter.reportFinish();
                    if (errorCode == 4) {
                        locationResultCode.code = 1201;
                    } else if (errorCode != 12 && errorCode != 13) {
                        locationResultCode.code = 1204;
                    } else if (!LocationServiceUtils.getStatus(GdLocateChain.this.context).equals(LocationServiceUtils.Status.OPEN)) {
                        locationResultCode.code = 1203;
                    } else {
                        locationResultCode.code = 1202;
                    }
                } else {
                    // Success path: code 1200, with accuracy, longitude and latitude copied from
                    // the AMap result.
                    GdLocateChain.this.reporter.reportFinish();
                    locationResultCode.code = 1200;
                    wMLocation.setAccuracy(aMapLocation.getAccuracy());
                    wMLocation.setLongitude(aMapLocation.getLongitude());
                    wMLocation.setLatitude(aMapLocation.getLatitude());
                    // The location is logged as a "latitude,longitude" string along with the
                    // elapsed time and accuracy.
                    LocateLogReporter.reportSuccess(GdLocateChain.this.context, GdLocateChain.this.bizTag, String.valueOf(aMapLocation.getLatitude()) + "," + String.valueOf(aMapLocation.getLongitude()), uptimeMillis - GdLocateChain.this.startTime, aMapLocation.getAccuracy(), "GD");
                    LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("Success", aMapLocation.getLatitude() + "," + aMapLocation.getLongitude() + "," + aMapLocation.getAccuracy()));
                }
                LocateTraceLogger.log("GdLocateChain", "onLocationChanged", Pair.create("Finish:", wMLocation + ""));
                // Reached on success, or on failure when no next chain exists. Each result that
                // gets here produces exactly one callback.
                GdLocateChain.this.callback.onResult(wMLocation);
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e18630611abe02d52f77517f1bb2680d");
        }
    }
}
