// Stand-in for React Native's PixelUtil: converts between density-independent and real pixels.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {

    public static float toPixelFromDIP(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float toPixelFromDIP(double value) {
        return toPixelFromDIP((float) value);
    }

    public static float toPixelFromSP(float value) {
        return value * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float toDIPFromPixel(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
