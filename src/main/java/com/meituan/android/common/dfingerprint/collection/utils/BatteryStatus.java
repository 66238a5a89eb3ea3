package com.meituan.android.common.dfingerprint.collection.utils;

/**
 * The last battery reading: temperature in degrees Celsius, level out of scale, the charging
 * status and what it is plugged into (the BATTERY_CHANGED extras).
 */
public class BatteryStatus {
    public float batteryTemperature;
    public int batteryLevel;
    public int batteryScale = 100;
    public int batteryStatus = -1;
    public int batteryPlugged;
}
