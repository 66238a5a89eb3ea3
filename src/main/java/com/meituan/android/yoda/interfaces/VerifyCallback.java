package com.meituan.android.yoda.interfaces;

/**
 * Gets the value that a step of a verification page produced (a text, a flag).
 */
public interface VerifyCallback {
    void onCallback(Object value);
}
