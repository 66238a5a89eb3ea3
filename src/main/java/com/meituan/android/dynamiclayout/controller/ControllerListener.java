/*
 * Counterpart to ControllerCallback, taking a ControllerCallback in its single update method.
 */
package com.meituan.android.dynamiclayout.controller;

public interface ControllerListener {
    void onUpdate(ControllerCallback controllerCallback);
}
