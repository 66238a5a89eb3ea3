package com.meituan.android.customerservice.kit.floating;

/**
 * Told whether the call's floating window may be shown.
 */
public interface AvailabilityEvent {
    void onGranted();

    void onDenied();
}
