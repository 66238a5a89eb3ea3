/*
 * Implemented by anything that can supply a MonitorConfig through getConfig.
 */
package com.meituan.android.mrn.monitor;

public interface MonitorSource {

  MonitorConfig getConfig();
}
