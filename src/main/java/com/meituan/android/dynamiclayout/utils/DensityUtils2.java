/*
 * Computes a screen density scaled to the display's physical height and caches it in static
 * fields. getScreenDensity reads the real pixel size and, on Android M and later, widens it to the
 * tallest supported display mode. It converts that size to inches using the larger of the public
 * and the hidden dpi values, then turns pixels per inch into the returned density. The first
 * computation registers DisplayConfigCallbacks on the Application; that callback calls
 * setCachedDensity to clear the cache, so the next call recomputes. Apart from setCachedDensity,
 * each method and each inlined step first asks PatchProxy whether a redirect handles the call and,
 * if so, uses its result instead.
 */
package com.meituan.android.dynamiclayout.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public final class DensityUtils2 {
    public static ChangeQuickRedirect redirect;

    /**
     * Hidden x and y dpi, stored as {x, y}. The array is filled once and reused. It stays {0, 0}
     * on Android P and later or when reflection fails, and callers absorb that with Math.max.
     */
    public static double[] cachedDpi = null;
    /**
     * Zero means not yet computed; getScreenDensity returns any value above zero without
     * recomputing.
     */
    private static float cachedDensity = 0.0f;
    /**
     * Set before registering, so DisplayConfigCallbacks is attached at most once per process. It
     * stays false while the application context is not an Application, so later computations try
     * again.
     */
    private static boolean listenerRegistered = false;

    /**
     * Resets the cache to 0 and returns 0, so the next getScreenDensity call computes the density
     * again.
     */
    public static float setCachedDensity(float density) {
        cachedDensity = 0.0f;
        return 0.0f;
    }

    /**
     * Returns the full display size in pixels from getRealMetrics, which does not subtract the
     * areas covered by system bars.
     */
    private static Point getRealScreenSize(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b7b26858a4ec6be9f410db993878922", 6917529027641081856L)) {
            return (Point) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b7b26858a4ec6be9f410db993878922");
        }
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Display defaultDisplay = windowManager != null ? windowManager.getDefaultDisplay() : null;
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics is public from API 17. Older releases look it up by reflection, and a
        // failed lookup leaves the metrics at their zero defaults, giving a point of (0, 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealMetrics(metrics);
        } else {
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(defaultDisplay, new Object[]{metrics});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        point.x = metrics.widthPixels;
        point.y = metrics.heightPixels;
        return point;
    }

    /**
     * Reads the non-public noncompatXdpi and noncompatYdpi fields of DisplayMetrics once. The
     * resulting array is cached even when it holds zeros, so a failed read is not retried. On
     * Android P and later no read is attempted.
     */
    private static double[] getDpiValues(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de82a6faec23c7152a0490e5a52f5f7a", 6917529027641081856L)) {
            return (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de82a6faec23c7152a0490e5a52f5f7a");
        }
        // The length check also rebuilds the cache if the public cachedDpi field was replaced with
        // a shorter array.
        if (cachedDpi == null || cachedDpi.length < 2) {
            double[] dpiValues = {0.0d, 0.0d};
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                try {
                    Field xdpi = DisplayMetrics.class.getField("noncompatXdpi");
                    xdpi.setAccessible(true);
                    dpiValues[0] = (double) xdpi.getFloat(metrics);
                    Field ydpi = DisplayMetrics.class.getField("noncompatYdpi");
                    ydpi.setAccessible(true);
                    dpiValues[1] = (double) ydpi.getFloat(metrics);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cachedDpi = dpiValues;
        }
        return cachedDpi;
    }

    /**
     * The result equals realSize.y / inchY / the constant below, where inchY is the physical
     * height in pixels divided by the y dpi. Example: a panel 2400 px tall at 460.6 dpi with no
     * taller mode gives inchY ≈ 5.21 and a result of about 3.0. If a supported mode is 2400 px
     * tall while the real size is 1200 px, inchY stays 5.21 and the result halves to about 1.5.
     */
    public static float getScreenDensity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba7e4693223ef4d36a332ea7f6edb8ff", 6917529027641081856L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba7e4693223ef4d36a332ea7f6edb8ff")).floatValue();
        }
        if (cachedDensity > 0.0f) {
            return cachedDensity;
        }
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "7159533ce5a5dc47587b2d326abbf3d9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "7159533ce5a5dc47587b2d326abbf3d9");
        } else if (!listenerRegistered) {
            Context appCtx = context.getApplicationContext();
            if (appCtx != null && (appCtx instanceof Application)) {
                listenerRegistered = true;
                ((Application) appCtx).registerComponentCallbacks(new DisplayConfigCallbacks());
            }
        }
        // Logical pixel size that forms the numerator of the final ratio. It is kept apart from
        // physicalSize, which may be replaced below.
        Point realSize = getRealScreenSize(context);
        Object[] objArr3 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = redirect;
        double[] inchXY;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "3995eae264c752338a778ff929683268", 6917529027641081856L)) {
            inchXY = (double[]) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "3995eae264c752338a778ff929683268");
        } else {
            // Holds width, height and diagonal in inches; only the height is read after this
            // block.
            inchXY = new double[]{0.0d, 0.0d, 0.0d};
            Object[] objArr4 = {context};
            ChangeQuickRedirect changeQuickRedirect4 = redirect;
            Point physicalSize;
            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "26135c1f7c94b854a423330c83d0b93b", 6917529027641081856L)) {
                physicalSize = (Point) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "26135c1f7c94b854a423330c83d0b93b");
            } else {
                // A fresh Point from a second getRealScreenSize call, so replacing its fields
                // below does not change realSize.
                physicalSize = getRealScreenSize(context);
                // The mode with the greatest physical height replaces both dimensions. This lets
                // the physical resolution exceed the current logical one, for example when a lower
                // display mode is active.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 取所有显示模式中物理高度最大的分辨率
                    for (Display display : new Display[]{((DisplayManager) context.getSystemService("display")).getDisplay(Display.DEFAULT_DISPLAY)}) {
                        for (Display.Mode mode : display.getSupportedModes()) {
                            if (mode.getPhysicalHeight() > physicalSize.y) {
                                physicalSize.y = mode.getPhysicalHeight();
                                physicalSize.x = mode.getPhysicalWidth();
                            }
                        }
                    }
                }
            }
            double resX = (double) physicalSize.x;
            double resY = (double) physicalSize.y;
            Object[] objArr5 = {context};
            ChangeQuickRedirect changeQuickRedirect5 = redirect;
            // Math.max picks the larger of the public xdpi and the hidden value, so a zero hidden
            // value falls back to xdpi.
            double dpiX = PatchProxy.isSupport(objArr5, null, changeQuickRedirect5, true, "f156e3561a472453240256746f252ead", 6917529027641081856L) ? ((Double) PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect5, true, "f156e3561a472453240256746f252ead")).doubleValue() : Math.max((double) context.getResources().getDisplayMetrics().xdpi, getDpiValues(context)[0]);
            // A dpi of zero makes this inch value infinite, which in turn makes the final density
            // zero.
            double inchX = resX / dpiX;
            Object[] objArr6 = {context};
            ChangeQuickRedirect changeQuickRedirect6 = redirect;
            double dpiY = PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "8836e7d4b8d964db28847404abc49c1e", 6917529027641081856L) ? ((Double) PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "8836e7d4b8d964db28847404abc49c1e")).doubleValue() : Math.max((double) context.getResources().getDisplayMetrics().ydpi, getDpiValues(context)[1]);
            double inchY = resY / dpiY;
            double diagonal = Math.sqrt((inchX * inchX) + (inchY * inchY));
            inchXY[0] = inchX;
            inchXY[1] = inchY;
            inchXY[2] = diagonal;
        }
        // 按屏幕物理高度折算密度并缓存
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double inchY = inchXY[1];
        // Density cancels out: density × (realSize.y / density / inchY / k) reduces to realSize.y
        // / inchY / k. The system density only matters through floating-point rounding.
        double scale = ((double) realSize.y) / displayMetrics.density / inchY / 153.5359542784632d;
        // A zero or NaN result is stored but fails the above-zero check, so the next call computes
        // it again.
        return cachedDensity = (float) (displayMetrics.density * scale * 1.0d);
    }
}
