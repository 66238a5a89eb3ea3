package com.sankuai.waimai.foundation.location.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次设备定位：取到一个位置（或失败）后交给监听并结束
 */
public class LocationSession implements Loader.OnLoadCompleteListener<MtLocation> {
    public static ChangeQuickRedirect patchRedirect;

    public final AtomicBoolean running = new AtomicBoolean(false);
    private final LocationListener2 listener;
    private Loader<MtLocation> loader;
    private Context context;

    public LocationSession(LocationListener2 listener) {
        this.listener = listener;
    }

    /**
     * 开始定位；已在定位中时不重复开始
     */
    public void start(Context context) {
        if (context == null || !running.compareAndSet(false, true)) {
            return;
        }
        this.context = context;
        loader = Debug.getInstance().createLocationLoader(context, 0);
        loader.registerListener(LocationSession.class.hashCode(), this);
        loader.startLoading();
    }

    public void stop() {
        if (loader != null) {
            loader.stopLoading();
            loader.unregisterListener(this);
            loader = null;
        }
        running.set(false);
    }

    @Override
    public void onLoadComplete(@NonNull Loader<MtLocation> loader, @Nullable MtLocation mtLocation) {
        stop();
        WMLocation wmLocation = new WMLocation("");
        LocationResultCode resultCode = new LocationResultCode();
        wmLocation.setLocationResultCode(resultCode);
        wmLocation.setLocationSdk("mt");
        if (mtLocation != null && mtLocation.getStatusCode() == MtLocation.GPS_SUCCESS
                && (mtLocation.getLatitude() != 0 || mtLocation.getLongitude() != 0)) {
            resultCode.code = 1200;
            wmLocation.setAccuracy(mtLocation.getAccuracy());
            wmLocation.setLatitude(mtLocation.getLatitude());
            wmLocation.setLongitude(mtLocation.getLongitude());
        } else if (mtLocation != null && mtLocation.getStatusCode() == MtLocation.TIMEOUT) {
            resultCode.code = 1201;
            resultCode.message = "timeout";
        } else {
            resultCode.code = Debug.getInstance().isLocationEnabled(context) ? 1202 : 1203;
            resultCode.message = "no location";
        }
        listener.onLocationChanged(wmLocation);
    }
}
