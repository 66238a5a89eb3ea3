package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.locate.LocationLoaderFactory;

/**
 * 美团定位链（mt）的配置，由定位链配置的一项解析而来；缺省项为定位 SDK 的默认值
 */
@Keep
public class MtLocationConfig {
    @SerializedName("type")
    private String type;
    @SerializedName("mode")
    private LocationLoaderFactory.LoadStrategy strategyMode = LocationLoaderFactory.LoadStrategy.normal;
    @SerializedName("locationTimeout")
    private long locationTimeout = 30000;
    @SerializedName("cacheValidTime")
    private long cacheValidTime;
    @SerializedName("gpsMinTime")
    private long gpsMinTime;
    @SerializedName("deliverInterval")
    private long deliverInterval;
    @SerializedName("gpsFixFirstWait")
    private long gpsFixFirstWait;
    @SerializedName("isNeedGps")
    private boolean needGps = true;

    public MtLocationConfig() {
    }

    /**
     * 按间隔持续定位（timer）的配置
     */
    public MtLocationConfig(long deliverInterval) {
        this.strategyMode = LocationLoaderFactory.LoadStrategy.timer;
        this.deliverInterval = deliverInterval;
    }

    public String getType() {
        return type;
    }

    public LocationLoaderFactory.LoadStrategy getStrategyMode() {
        return strategyMode != null ? strategyMode : LocationLoaderFactory.LoadStrategy.normal;
    }

    public long getLocationTimeout() {
        return locationTimeout;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }

    public long getGpsMinTime() {
        return gpsMinTime;
    }

    public long getDeliverInterval() {
        return deliverInterval;
    }

    public long getGpsFixFirstWait() {
        return gpsFixFirstWait;
    }

    public boolean isNeedGps() {
        return needGps;
    }
}
