/*
 * Converts layout attribute strings into pixel sizes, numbers, booleans and colours, and checks
 * URI schemes. Each parse method other than parseColor returns the caller's default when the
 * string is null, empty or fails to parse, instead of throwing. A dimension becomes pixels
 * according to its unit suffix, and a number with no suffix is scaled from a 360-unit design width
 * to the screen's pixel width. Each method first asks PatchProxy whether a patch replaces it and,
 * if so, returns the patched result.
 */
package com.meituan.android.dynamiclayout.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public final class ValueParser {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * hasAllowedScheme compares the lowercased URI scheme against these entries by exact match.
     */
    private static final List<String> allowedSchemes = Arrays.asList(new String[]{"http", "https", "iexampleapp", "examplepayment"});

    /**
     * Parses a dimension with a px, vpt, pt, sp or dp suffix; a bare number is treated as pt.
     */
    public static int parseDimension(Context context, String str, int defaultValue) {
        int result;
        Object[] args = {context, str, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6f04c7d0d7b73af5603b66c4b0fe430a", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "6f04c7d0d7b73af5603b66c4b0fe430a")).intValue();
        } else if (TextUtils.isEmpty(str)) {
            // Null and empty strings both reach this branch, since TextUtils.isEmpty treats them
            // alike.
            return defaultValue;
        } else {
            String trim = str.trim();
            try {
                // px accepts only an integer, so "1.5px" throws and yields the default.
                if (trim.endsWith("px")) {
                    result = Integer.parseInt(trim.substring(0, trim.length() - 2));
                } else if (trim.endsWith("vpt")) {
                    float value = Float.parseFloat(trim.substring(0, trim.length() - 3));
                    Object[] vptArgs = {context, Float.valueOf(value)};
                    ChangeQuickRedirect vptRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(vptArgs, null, vptRedirect, true, "4869a1d70f2955bc5adf34b35e620fec", 6917529027641081856L)) {
                        result = ((Integer) PatchProxy.accessDispatch(vptArgs, null, vptRedirect, true, "4869a1d70f2955bc5adf34b35e620fec")).intValue();
                    } else {
                        // The number is multiplied by the value DensityUtils2.getScreenDensity
                        // returns and truncated toward zero.
                        result = (int) (value * DensityUtils2.getScreenDensity(context));
                    }
                } else if (trim.endsWith("pt")) {
                    // pt goes through angleToPixels: "36pt" on a screen 1080 pixels wide gives 36
                    // / 360 * 1080 = 108.
                    result = angleToPixels(context, Float.parseFloat(trim.substring(0, trim.length() - 2)));
                } else if (trim.endsWith("sp")) {
                    float value = Float.parseFloat(trim.substring(0, trim.length() - 2));
                    Object[] spArgs = {context, Float.valueOf(value)};
                    ChangeQuickRedirect spRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(spArgs, null, spRedirect, true, "61d745e046cfe4d1564c3aded5b7f672", 6917529027641081856L)) {
                        result = ((Integer) PatchProxy.accessDispatch(spArgs, null, spRedirect, true, "61d745e046cfe4d1564c3aded5b7f672")).intValue();
                    } else {
                        // scaledDensity includes the user's font scale; "14sp" at a scaled density
                        // of 3.0 gives 42, with any fraction truncated.
                        result = (int) (value * context.getResources().getDisplayMetrics().scaledDensity);
                    }
                } else if (trim.endsWith("dp")) {
                    float value = Float.parseFloat(trim.substring(0, trim.length() - 2));
                    Object[] dpArgs = {context, Float.valueOf(value)};
                    ChangeQuickRedirect dpRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(dpArgs, null, dpRedirect, true, "c738fd7963375316e843fa73ebccec2a", 6917529027641081856L)) {
                        result = ((Integer) PatchProxy.accessDispatch(dpArgs, null, dpRedirect, true, "c738fd7963375316e843fa73ebccec2a")).intValue();
                    } else {
                        // "16dp" at density 2.75 gives 44; fractions are truncated toward zero.
                        result = (int) (value * context.getResources().getDisplayMetrics().density);
                    }
                } else {
                    // A number with no suffix is treated exactly like pt.
                    result = angleToPixels(context, Float.parseFloat(trim));
                }
                return result;
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        Object[] args = {str, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "37befb21f50c02f55a97ab9dae3be298", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "37befb21f50c02f55a97ab9dae3be298")).intValue();
        } else if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            String trim = str.trim();
            try {
                // Surrounding whitespace is trimmed first; a value outside the int range throws
                // and gives the default.
                return Integer.valueOf(trim).intValue();
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    public static boolean parseBooleanOrDefault(String str, boolean defaultValue) {
        Object[] args = {str, defaultValue ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1dc56848167746328abd4a040524b61c", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "1dc56848167746328abd4a040524b61c")).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                // Boolean.valueOf never rejects a string: any value other than "true" in some
                // letter case returns false, not the default.
                return Boolean.valueOf(str).booleanValue();
            } catch (IllegalArgumentException unused) {
                return defaultValue;
            }
        }
    }

    public static long parseLongOrDefault(String str, long defaultValue) {
        Object[] args = {str, new Long(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2e56d56ce7c70fcaa3d9efad8a2683f5", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(args, null, redirect, true, "2e56d56ce7c70fcaa3d9efad8a2683f5")).longValue();
        } else if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            String trim = str.trim();
            try {
                // Surrounding whitespace is trimmed first; a value outside the long range throws
                // and gives the default.
                return Long.parseLong(trim);
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    public static float parsePercentOrFloat(String str, float defaultValue) {
        float result;
        Object[] args = {str, Float.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d2b0773511d0fec7daf479feb29e4f94", 6917529027641081856L)) {
            return ((Float) PatchProxy.accessDispatch(args, null, redirect, true, "d2b0773511d0fec7daf479feb29e4f94")).floatValue();
        } else if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            String trim = str.trim();
            try {
                // A percent value must be an integer: "50%" gives 0.5, while "12.5%" throws and
                // gives the default. Without a percent sign the number is returned as it is, so
                // "0.5" also gives 0.5.
                if (trim.endsWith("%")) {
                    result = ((float) Integer.parseInt(trim.substring(0, trim.length() - 1))) / 100.0f;
                } else {
                    result = Float.parseFloat(trim);
                }
                return result;
            } catch (NumberFormatException unused) {
                return defaultValue;
            }
        }
    }

    public static int parseColorOrDefault(String str, int defaultValue) {
        Object[] args = {str, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "34b4af350ba332a428a8b93c1d866736", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "34b4af350ba332a428a8b93c1d866736")).intValue();
        } else if (TextUtils.isEmpty(str) || str.charAt(0) != '#') {
            return defaultValue;
        } else {
            try {
                // Color.parseColor throws IllegalArgumentException for a form it does not know,
                // and that becomes the default here.
                return parseColor(str);
            } catch (IllegalArgumentException unused) {
                return defaultValue;
            }
        }
    }

    public static int parseColor(String str) throws IllegalArgumentException {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0b9dede824950f52d5d54ffd1981ac1c", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "0b9dede824950f52d5d54ffd1981ac1c")).intValue();
        } else if (!TextUtils.isEmpty(str)) {
            // Unlike parseColorOrDefault, this accepts anything Color.parseColor accepts once
            // trimmed, including colour names without a #.
            return Color.parseColor(str.trim());
        } else {
            throw new IllegalArgumentException("Unknown color");
        }
    }

    /**
     * Scales a value given against a 360-unit design width to screen pixels.
     */
    public static int angleToPixels(Context context, float value) {
        Object[] args = {context, Float.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5fed61e5329e0abe8ae1f25a927d58fe", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "5fed61e5329e0abe8ae1f25a927d58fe")).intValue();
        }
        // The result is truncated toward zero: 1 on a screen 1000 pixels wide gives 2.77, which
        // becomes 2.
        return (int) ((value / 360.0f) * ((float) context.getResources().getDisplayMetrics().widthPixels));
    }

    public static float angleToPixelsFloat(Context context, float value) {
        Object[] args = {context, Float.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "eb9e4010969d804b14dbc9a12df1ce32", 6917529027641081856L)) {
            return ((Float) PatchProxy.accessDispatch(args, null, redirect, true, "eb9e4010969d804b14dbc9a12df1ce32")).floatValue();
        }
        // Same formula without truncation, so 1 on a screen 1080 pixels wide gives 3.0.
        return (value / 360.0f) * ((float) context.getResources().getDisplayMetrics().widthPixels);
    }

    public static boolean hasAllowedScheme(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "37410ba7c6d1db3dfce66365041a9953", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "37410ba7c6d1db3dfce66365041a9953")).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            Uri parse = Uri.parse(str);
            // A string with no scheme, such as a relative path, returns false; the scheme is
            // lowercased first, so "HTTPS" matches.
            if (parse.getScheme() == null || !allowedSchemes.contains(parse.getScheme().toLowerCase())) {
                return false;
            }
            return true;
        }
    }
}
