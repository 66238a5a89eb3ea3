package com.meituan.android.mrn.monitor;

/**
 * The monitoring settings a MonitorSource hands out. No file reads a setting of it yet.
 */
public class MonitorConfig {
}
