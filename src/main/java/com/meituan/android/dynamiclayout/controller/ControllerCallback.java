/*
 * Callback whose result is a ControllerListener; the interface also declares the JUMP string
 * constant.
 */
package com.meituan.android.dynamiclayout.controller;

public interface ControllerCallback {
    String JUMP = "jump";

    void onResult(ControllerListener controllerListener);
}
