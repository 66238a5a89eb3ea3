package com.sankuai.meituan.location.collector.locator.megrez;

/**
 * Hears the errors of the megrez inertial navigation (1: the sensors' time went backwards).
 */
public interface MegrezErrorBridgeListener {
    void onNewErrorHappended(int errorCode);
}
