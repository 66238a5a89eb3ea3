/*
 * Supplies a timestamp as a long through its single method.
 */
package com.meituan.android.dynamiclayout.controller;

public interface TimeProvider {
    long getTimestamp();
}
