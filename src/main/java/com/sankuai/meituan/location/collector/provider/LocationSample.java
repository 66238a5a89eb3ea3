/*
 * Holds one location sample as public fields. The constructor copies each argument into its field,
 * storing accuracyType as accuracyLevel.
 */
package com.sankuai.meituan.location.collector.provider;

/**
 * 定位采样信息
 */
public final class LocationSample {
    // 数据获取时间
    public long time;
    // 纬度
    public double latitude;
    // 经度
    public double longitude;
    // 海拔高度
    public double altitude;
    public int satelliteCount;
    /**
     * Set by the constructor to the caller's array itself, so later writes to that array by the
     * caller show up here.
     */
    public float sensorValues[];
    public int accuracyLevel;
    public boolean isMock;
    /**
     * Stored as given by the constructor, with no range check.
     */
    public int source;

    public LocationSample(
            long time,
            double latitude,
            double longitude,
            double altitude,
            int satelliteCount,
            float values[],
            int accuracyType,
            boolean isMock,
            int source

    ) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.satelliteCount = satelliteCount;
        this.sensorValues = values;
        this.accuracyLevel = accuracyType;
        this.isMock = isMock;
        this.source = source;
    }
}
