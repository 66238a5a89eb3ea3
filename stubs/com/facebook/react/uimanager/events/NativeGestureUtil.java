// Stand-in for React Native's NativeGestureUtil: a native view that takes over a touch tells the
// root view, so that JavaScript's touch of it is cancelled. No JavaScript runs in the stand-in
// engine, so no script touch is open to cancel.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

public class NativeGestureUtil {

    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
