package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.util.Pair;

import com.meituan.android.common.locate.MtLocation;
import com.sankuai.waimai.foundation.location.LocateCallback;
import com.sankuai.waimai.foundation.location.LocateReportContext;
import com.sankuai.waimai.foundation.location.LocationConfigUtils;
import com.sankuai.waimai.foundation.location.model.MtLocationConfig;
import com.sankuai.waimai.foundation.location.utils.LocationServiceUtils;
import com.sankuai.waimai.foundation.location.v2.LocationResultCode;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.platform.domain.manager.location.LocationLoadManager;
import com.sankuai.waimai.platform.domain.manager.location.v2.LocateTraceLogger;

/**
 * 美团定位 SDK 的一环：按 MtLocationConfig 建定位加载器（LocationLoadManager），取到一个位置后结束
 */
public final class MtLocateChain extends LocateChain implements Loader.OnLoadCompleteListener<MtLocation> {
    private final MtLocationConfig config;
    private Loader<MtLocation> loader;
    long startTime;

    public MtLocateChain(Context context, LocateCallback<WMLocation> callback, LocateReportContext reportContext, MtLocationConfig config) {
        super(context, callback, reportContext);
        this.config = LocationConfigUtils.withDefaults(config);
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        releaseLoader();
        loader = new LocationLoadManager().createLoader(context, config);
        loader.registerListener(MtLocateChain.class.hashCode(), this);
        loader.startLoading();
    }

    @Override
    public void stop() {
        super.stop();
        releaseLoader();
    }

    private void releaseLoader() {
        if (loader != null) {
            loader.stopLoading();
            loader.unregisterListener(this);
            loader = null;
        }
    }

    @Override
    public void onLoadComplete(@NonNull Loader<MtLocation> completed, @Nullable MtLocation mtLocation) {
        releaseLoader();
        long cost = SystemClock.uptimeMillis() - startTime;
        WMLocation wmLocation = new WMLocation("MT");
        LocationResultCode resultCode = new LocationResultCode();
        wmLocation.setLocationSdk("MT");
        wmLocation.setLocationResultCode(resultCode);
        wmLocation.setLocationSnifferReporter(getSnifferReporter());
        boolean success = mtLocation != null && mtLocation.getStatusCode() == MtLocation.GPS_SUCCESS
                && (mtLocation.getLatitude() != 0 || mtLocation.getLongitude() != 0);
        reporter.setErrorCode(mtLocation == null ? 8 : mtLocation.getStatusCode());
        reporter.reportLocateCost(!success, startTime);
        if (!success) {
            int errorCode = mtLocation == null ? -1 : mtLocation.getStatusCode();
            getSnifferReporter().reportFailure("MT", errorCode);
            LocateLogReporter.reportFailure(context, bizTag, String.valueOf(errorCode), "", cost, "MT");
            LocateTraceLogger.log("MtLocateChain", "onLoadComplete", Pair.create("Error", "" + errorCode));
            if (nextChain != null) {
                nextChain.startLocate();
                return;
            }
            reporter.reportFinish();
            if (errorCode == MtLocation.TIMEOUT) {
                resultCode.code = 1201;
            } else if (!LocationServiceUtils.getStatus(context).equals(LocationServiceUtils.Status.OPEN)) {
                resultCode.code = 1203;
            } else {
                resultCode.code = 1202;
            }
        } else {
            reporter.reportFinish();
            resultCode.code = 1200;
            wmLocation.setAccuracy(mtLocation.getAccuracy());
            wmLocation.setLatitude(mtLocation.getLatitude());
            wmLocation.setLongitude(mtLocation.getLongitude());
            LocateLogReporter.reportSuccess(context, bizTag, mtLocation.getLatitude() + "," + mtLocation.getLongitude(), cost, mtLocation.getAccuracy(), "MT");
        }
        if (callback != null) {
            callback.onResult(wmLocation);
        }
    }
}
