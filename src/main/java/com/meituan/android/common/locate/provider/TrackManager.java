package com.meituan.android.common.locate.provider;

/**
 * The SDK's track manager, which a locator keeps; no line of the first commit calls a member of it.
 */
public class TrackManager {
}
