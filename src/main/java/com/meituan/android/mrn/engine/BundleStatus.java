package com.meituan.android.mrn.engine;

/**
 * The state of an engine's bundle: not yet known, loaded and unused, or used by a page.
 */
public enum BundleStatus {
    UNKNOWN, READY, USED, RELEASED
}
