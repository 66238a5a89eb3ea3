/*
 * Linear blend between two ARGB colors. The constructor splits both colors into alpha, red, green
 * and blue channels once, and colorAt mixes those cached channels for a given percentage. The
 * constructor fixes the step count used in the blend at 100, so percentage 0 gives the start color
 * and 100 gives the end color.
 */
package com.meituan.android.barcodecashier.utils;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ColorInterpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int startColor;
    private int endColor;
    private int steps;

    /**
     * Four-entry arrays in alpha, red, green, blue order, as built by toChannels and read by index
     * in colorAt.
     */
    private int[] startChannels;
    private int[] endChannels;

    public ColorInterpolator(int startColor, int endColor, int steps) {
        Object[] os = {startColor, endColor, 100};
        ChangeQuickRedirect changeQuickRedirect = ColorInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "780487e498532ae04b41f3e4023675c6",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "780487e498532ae04b41f3e4023675c6");
            return;
        }
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = 100;

        startChannels = toChannels(startColor);
        endChannels = toChannels(endColor);
    }

    public final int colorAt(int percentage) {
        Object[] os = {percentage};
        ChangeQuickRedirect changeQuickRedirect = ColorInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "f8817bdd3125131aa8071efd31790d49",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "f8817bdd3125131aa8071efd31790d49");
        }
        int[] pixel = new int[4];
        for (int i = 0; i < endChannels.length; i++) {
            // Each channel moves from its start value toward its end value by percentage/steps of
            // the difference, then truncates toward zero. From 0xFF000000 to 0xFFFFFFFF at 50, red
            // is 0 + 255 / 100 * 50 = 127.5, which becomes 127. Percentages outside 0 to 100 are
            // not clamped.
            pixel[i] = (int)(startChannels[i] + (endChannels[i] - startChannels[i]) * 1.0 / steps * percentage);
        }
        return Color.argb(pixel[0], pixel[1], pixel[2], pixel[3]);
    }

    private int[] toChannels(int color) {
        Object[] os = {color};
        ChangeQuickRedirect changeQuickRedirect = ColorInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d7f71178b980eb6369fbf9625c83570a",
                4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "d7f71178b980eb6369fbf9625c83570a");
        }
        return new int[]{
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        };
    }

}
